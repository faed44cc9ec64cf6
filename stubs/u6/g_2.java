// Stand-in for the ads SDK's error logger (obfuscated util class).
package u6;

import android.util.Log;

public final class g_2 {

    public static void j(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
