// Stand-in for androidx datastore's DataStore (updateData / data).
package a1;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface i_2 {
    Object d(Function2<Object, Object, Object> transform, Continuation<Object> cont);

    ua.c_2 getData();
}
