// Stand-in for WorkManager's Logger ("WM-" tags, debug through android.util.Log).
package logging;

import android.util.Log;

public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static String tagFor(String tag) {
        String full = "WM-" + tag;
        return full.length() > 23 ? full.substring(0, 23) : full;
    }

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
