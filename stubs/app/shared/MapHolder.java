// Stand-in for a map holder (ActionHolder kind-8 source).
package app.shared;

import java.util.HashMap;
import java.util.Map;

public class MapHolder {
    public final Map map = new HashMap();
}
