// Stand-in for the ads SDK's settable future (holds the first value set).
package ads;

public class SettableFuture {
    public Object value;

    public boolean set(Object v) {
        if (value != null) {
            return false;
        }
        value = v;
        return true;
    }
}
