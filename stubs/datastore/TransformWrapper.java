// Stand-in for androidx datastore's transform wrapper (hands on to the wrapped transform).
package datastore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Forwards both arguments to the transform; continuation stays unused.
 */
public class TransformWrapper implements Function2<Object, Object, Object> {
    public final Function2<Object, Object, Object> transform;
    public final Continuation<Object> continuation;

    public TransformWrapper(Function2<Object, Object, Object> transform, Continuation<Object> continuation) {
        this.transform = transform;
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object a, Object b) {
        return transform.invoke(a, b);
    }
}
