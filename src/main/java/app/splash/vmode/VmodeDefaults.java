/*
 * Stateless holder with a no-argument constructor and a Kotlin default-marker overload that
 * delegates to it.
 */
package app.splash.vmode;

public final class VmodeDefaults {
    public VmodeDefaults() {
    }

    public VmodeDefaults(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }
}
