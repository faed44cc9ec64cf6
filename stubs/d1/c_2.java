// Stand-in for androidx datastore's transform wrapper (hands on to the wrapped transform).
package d1;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public class c_2 implements Function2<Object, Object, Object> {
    public final Function2<Object, Object, Object> transform;
    public final Continuation<Object> cont;

    public c_2(Function2<Object, Object, Object> transform, Continuation<Object> cont) {
        this.transform = transform;
        this.cont = cont;
    }

    @Override
    public Object invoke(Object a, Object b) {
        return transform.invoke(a, b);
    }
}
