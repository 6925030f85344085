/*
 * Global show and click caps, overwritten by remote ad configuration.
 */
package app.ads;

public abstract class AdLimits {

    public static int showLimit = 45;
    public static int clickLimit = 6;
}
