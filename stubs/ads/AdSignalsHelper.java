// Stand-in for the ads SDK's ad-signals helper (collects touch signals, adds them to a request uri).
package ads;

import android.content.Context;
import android.net.Uri;
import android.view.MotionEvent;

public class AdSignalsHelper {

    public final Signals signals = new Signals();

    public static Uri appendSignals(Uri uri, String signals) throws AdSignalsException {
        if (signals == null) {
            throw new AdSignalsException("no signals");
        }
        return uri.buildUpon().appendQueryParameter("ms", signals).build();
    }

    // Collects touch signals for the ad click; getClickSignals() hands them on as a query value.
    public static class Signals {

        public int touches;

        public void addTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touches++;
            }
        }

        public String getClickSignals(Context context) {
            return String.valueOf(touches);
        }
    }
}
