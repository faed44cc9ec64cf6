// Stand-in for R8's unboxed-enum ordinal helper (value - 1; 0 is a null enum).
package w;

public class e_2 {
    public static int d(int unboxedEnum) {
        if (unboxedEnum == 0) {
            throw new NullPointerException();
        }
        return unboxedEnum - 1;
    }
}
