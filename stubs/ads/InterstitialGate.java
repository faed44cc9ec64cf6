// Stand-in for the ads SDK's interstitial gate (ads are not rebuilt): runs the app's action at once.
package ads;

import android.app.Activity;

import app.shared.ActionHolder;

public class InterstitialGate {

    private static final InterstitialGate INSTANCE = new InterstitialGate();

    public static InterstitialGate getInstance() {
        return INSTANCE;
    }

    public void runAfterAd(ActionHolder action, Activity activity) {
        action.launchActivity();
    }
}
