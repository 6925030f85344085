package ads.datasource;

/** Holds a single shared instance. */
public abstract class SharedInstanceHolder {
    /**
     * Created once when the class initializes. Every INSTANCE() call returns this same object.
     */
    public static final SharedService instance = new SharedService();
    public static SharedService INSTANCE() {
        return instance;
    }
}
