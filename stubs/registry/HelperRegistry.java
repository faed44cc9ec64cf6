// Stand-in for a library registry of helpers (nothing fills it).
package registry;

import java.util.ArrayList;
import java.util.List;

public class HelperRegistry {
    public static final List<Object> helpers = new ArrayList<>();
}
