package app.splash.vmode;

public final class VmodeDefaults {
    public VmodeDefaults() {
    }

    /**
     * The marker parameter is ignored; this behaves like the no-argument constructor.
     */
    public VmodeDefaults(f.e0.d.i_2 marker) {
        this();
    }
}
