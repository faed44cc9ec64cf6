// Stand-in for the ads SDK's flag reader used by ActionHolder.loadAd (every flag off).
package q6;

public class r_2 {
    public static r_2 d = new r_2();
    public final Reader c = new Reader();

    public static class Reader {
        public Object a(Object flag) {
            return Boolean.FALSE;
        }
    }
}
