// Stand-in for Firebase measurement's consent status parser.
package f8;

public class t1_2 {
    public static r1_2 b(char c) {
        for (r1_2 status : r1_2.values()) {
            if (status.w == c) {
                return status;
            }
        }
        return r1_2.UNINITIALIZED;
    }
}
