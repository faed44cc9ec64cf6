// Stand-in for the ads SDK's rewarded-ad loader (ads are not rebuilt): reports the ad loaded and rewarded at once.
package ads;

import android.content.Context;

import adcallback.AdCallback;

public class RewardedAd {

    public static void load(Context context, String adUnitId, AdRequest request, AdCallback callback) {
        callback.onAdLoaded();
    }
}
