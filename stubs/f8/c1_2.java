// Stand-in for Firebase measurement's R8 switch map of the log-level enum (ordinal -> when case; the fifth level has no case).
package f8;

public class c1_2 {
    public static final int[] a = {1, 2, 3, 4, 0};
}
