package adcallback;

import android.app.Activity;
import android.app.Dialog;

import app.shared.ActionHolder;
import app.util.AppUtils;

/**
 * Rewarded-ad callback of the generate button: once the ad has come (and rewarded) it closes the
 * loading dialog and starts the generation.
 */
public class AdCallback {

    public final ActionHolder onReward;
    public final Activity activity;

    public AdCallback(ActionHolder onReward, Activity activity) {
        this.onReward = onReward;
        this.activity = activity;
    }

    public void onAdLoaded() {
        // The dialog is shared and may already be closed or never shown, hence both checks.
        Dialog dialog = AppUtils.sharedDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Generation starts only after the dialog is gone.
        onReward.startLoading();
    }
}
