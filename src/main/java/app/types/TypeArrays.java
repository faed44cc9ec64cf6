package app.types;

/**
 * Stands for the tool-type table: only its size is read, to size the switch maps.
 */
public final class TypeArrays {

    /**
     * Every entry is null; only the length counts.
     */
    public static Object[] ofSize(int n) {
        return new Object[n];
    }
}
