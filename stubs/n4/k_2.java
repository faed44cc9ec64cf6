// Stand-in for the ads SDK's search-ad request data (query, publisher id, app version, extras).
package n4;

import java.util.TreeMap;

public final class k_2 {

    public String b;

    public TreeMap c = new TreeMap();

    public String d;

    public String f;
}
