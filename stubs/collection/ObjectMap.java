// Stand-in for androidx ArrayMap under a renamed name (bridge).
package collection;

import androidx.collection.ArrayMap;

public class ObjectMap extends ArrayMap<Object, Object> {
}
