// Stand-in for androidx SimpleArrayMap under its obfuscated name (bridge).
package v;

import androidx.collection.SimpleArrayMap;

public class k_2 extends SimpleArrayMap<Object, Object> {
}
