// Stand-in for androidx datastore's DataStore (updateData / data).
package datastore;

import coroutines.Flow;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface DataStore {
    Object updateData(Function2<Object, Object, Object> transform, Continuation<Object> continuation);

    Flow getData();
}
