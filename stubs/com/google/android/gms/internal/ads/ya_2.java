// Stand-in for the ads SDK's ad-signals helper (collects touch signals, adds them to a request uri).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;
import android.view.MotionEvent;

public class ya_2 {

    public final Signals b = new Signals();

    public static Uri d(Uri uri, String signals) throws za_2 {
        if (signals == null) {
            throw new za_2("no signals");
        }
        return uri.buildUpon().appendQueryParameter("ms", signals).build();
    }

    // Collects touch signals for the ad click; e() hands them on as a query value.
    public static class Signals {

        public int touches;

        public void a(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touches++;
            }
        }

        public String e(Context context) {
            return String.valueOf(touches);
        }
    }
}
