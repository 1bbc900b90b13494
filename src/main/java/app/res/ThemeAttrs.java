/*
 * Holds one shared constant array of three integer identifiers.
 */
package app.res;

public abstract class ThemeAttrs {
    public static final int[] attrIds = new int[]{2130968703, 2130968704, 2130968705};
}
