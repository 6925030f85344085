/*
 * Callback that receives the zero-based index of the protocol option the user picked in the popup.
 */
package app.splash.vmode;

public interface VmodeOptionSelector {
    void select(int index);
}
