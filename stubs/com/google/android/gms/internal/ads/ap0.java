// Stand-in for the ads SDK's interstitial gate (ads are not rebuilt): runs the app's action at once.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import app.shared.ActionHolder;

public class ap0 {

    private static final ap0 INSTANCE = new ap0();

    public static ap0 l() {
        return INSTANCE;
    }

    public void x(ActionHolder action, Activity activity) {
        action.launchActivity();
    }
}
