// Stand-in for an obfuscated map holder (ActionHolder kind-8 source).
package a2;

import java.util.HashMap;
import java.util.Map;

public class j {
    public final Map a = new HashMap();
}
