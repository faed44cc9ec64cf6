// Stand-in for the ads SDK's error logger.
package ads;

import android.util.Log;

public final class AdLog {

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
