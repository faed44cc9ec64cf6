// Stand-in for an obfuscated static marker object shared by ActionHolder's plain kinds.
package bb;

public class b_2 {
    public static final Object d = new Object();
}
