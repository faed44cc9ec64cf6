// Stand-in for the ads SDK's flag registry used by ActionHolder.loadAd (initialiser and the background-loading flag; no ads here).
package ads;

import android.content.Context;

public class AdFlags {
    public static final Object LOAD_IN_BACKGROUND = new Object();

    public static void initialize(Context context) {
    }
}
