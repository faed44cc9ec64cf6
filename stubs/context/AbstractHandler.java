// Stand-in for kotlin.coroutines.AbstractCoroutineContextElement (keyed element).
package context;

public abstract class AbstractHandler {
    public final Object key;

    public AbstractHandler(Object key) {
        this.key = key;
    }
}
