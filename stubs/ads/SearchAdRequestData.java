// Stand-in for the ads SDK's search-ad request data (query, publisher id, app version, extras).
package ads;

import java.util.TreeMap;

public final class SearchAdRequestData {

    public String publisherId;

    public TreeMap extras = new TreeMap();

    public String query;

    public String appVersion;
}
