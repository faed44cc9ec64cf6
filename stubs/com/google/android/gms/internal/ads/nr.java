// Stand-in for the ads SDK's rewarded-ad loader (ads are not rebuilt): reports the ad loaded and rewarded at once.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adcallback.AdCallback;
import ads.ListenerWrapper;

public class nr {

    public static void a(Context context, String adUnitId, ListenerWrapper request, AdCallback callback) {
        callback.onAdLoaded();
    }
}
