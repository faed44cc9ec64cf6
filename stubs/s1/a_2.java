// Stand-in for the R8-outlined string concatenation helper.
package s1;

public final class a_2 {

    public static String m(String a, String b, String c) {
        return a + b + c;
    }
}
