/*
 * Two integer kind constants, 1 and 2, and an array holding both.
 */
package ads.datasource;

public abstract class TypeConstants {
    public static final int FIRST_KIND = 1;
    public static final int SECOND_KIND = 2;
    public static final int[] KIND_PAIR = {FIRST_KIND, SECOND_KIND};
}
