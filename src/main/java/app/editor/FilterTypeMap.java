/*
 * Holds a static lookup table from type ordinals to case numbers, sized from
 * TypeArrays.ofSize(26). Fourteen ordinals (0, 1, 2, 4, 6 to 14 and 24) get the distinct case
 * numbers 1 to 14.
 */
package app.editor;

import app.types.TypeArrays;

/**
 * Lookup table from type ordinals to switch case numbers.
 */
public abstract class FilterTypeMap {

    /**
     * Any slot not assigned below keeps 0, a value no entry uses, so 0 marks an ordinal with no
     * case. Index 24 needs the array to have more than 24 slots.
     */
    public static final int[] switchMap = new int[TypeArrays.ofSize(26).length];

    static {
        // Each entry is guarded on its own, so a NoSuchFieldError while setting one entry skips
        // only that entry.
        try {
            switchMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[8] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[7] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[9] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[10] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[11] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[12] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[13] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[24] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[6] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[14] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[0] = 14;
        } catch (NoSuchFieldError e) {}
    }
}
