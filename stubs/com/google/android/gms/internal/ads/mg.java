// Stand-in for the ads SDK initialiser used by ActionHolder.loadAd (no ads here).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class mg {
    public static Object ia = new Object();

    public static void a(Context context) {
    }
}
