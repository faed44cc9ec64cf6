/*
 * Holds one shared, fixed array of integer attribute ids for lookup elsewhere.
 */
package app.attr;

public abstract class AttrIds {
    public static final int[] ATTRIBUTE_IDS = {16843071, 16843072, 2130968753, 2130968754, 2130968755, 2130968757, 2130968758,
            2130968759, 2130968947, 2130968948, 2130968950, 2130968951, 2130968953};
}
