/*
 * Lazy initializer for ADFactory's shared instance; invoke builds a new ADFactory through the
 * marker constructor each time it is called.
 */
package app.ads2;

public final class ADFactoryProvider extends kotlin.jvm.internal.Lambda<ADFactory> implements kotlin.jvm.functions.Function0<ADFactory> {
    public static final ADFactoryProvider INSTANCE = new ADFactoryProvider();

    public ADFactoryProvider() {
        super(0);
    }

    @Override
    public final ADFactory invoke() {
        return new ADFactory(null);
    }
}
