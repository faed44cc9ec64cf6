// Stand-in for the ads SDK's flag reader used by ActionHolder.loadAd (every flag off).
package ads;

public class FlagReaders {
    public static final FlagReaders INSTANCE = new FlagReaders();
    public final Reader reader = new Reader();

    public static class Reader {
        public Object read(Object flag) {
            return Boolean.FALSE;
        }
    }
}
