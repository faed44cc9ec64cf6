/*
 * Starts image generation behind a rewarded ad. An empty prompt only shows a toast. Otherwise, a
 * full-screen loading dialog stored in AppUtils.sharedDialog is shown unless one is already
 * visible, and the ad then loads with a callback that carries the reward action and the activity.
 */
package app.editor;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.lanvivan.aiphotogenerator.Nav.ImageGeneratorNav;
import com.lanvivan.aiphotogenerator.R;
import ads.RewardedAd;

import adcallback.AdCallback;
import ads.AdRequest;
import app.shared.ActionHolder;
import app.splash.BlurValueListener;
import app.util.AppUtils;

public final class GenerateImageClickListener implements View.OnClickListener {
  public final EditText promptField;
  public final ImageGeneratorNav activity;

  public GenerateImageClickListener(ImageGeneratorNav activity, EditText promptField) {
    this.activity = activity;
    this.promptField = promptField;
  }

  @Override
  public void onClick(View v) {
    // Only a prompt with no characters is rejected; a prompt of only spaces gets through.
    if (promptField.getText().toString().isEmpty()) {
      Toast.makeText(activity, "Type the prompt to generate image.", Toast.LENGTH_SHORT).show();
    } else {
      String placement = activity.getResources().getString(R.string.banner_unit_placement);
      // The ActionHolder goes into the ad callback as the action for the reward; the listener
      // wraps the ad request.
      ActionHolder onReward = new ActionHolder(this, 18);
      BlurValueListener onDismiss = new BlurValueListener(6);
      AdRequest request = new AdRequest(onDismiss);
      try {
        // prepare runs before the shared dialog field is read.
        AppUtils.prepare();
        Dialog dialog = AppUtils.sharedDialog;
        // Show the loading dialog only if one is not already visible
        if (dialog == null || !dialog.isShowing()) {
          AppUtils.sharedDialog = new Dialog(activity);
          // With no title and MATCH_PARENT both ways, the dialog
          // fills the screen over a transparent background.
          AppUtils.sharedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          AppUtils.sharedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
          AppUtils.sharedDialog.setContentView(R.layout.dialog_ads);
          AppUtils.sharedDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
          // With cancelable false, the back key and outside taps can't dismiss the loading dialog.
          AppUtils.sharedDialog.setCancelable(false);
          AppUtils.sharedDialog.show();
        }
      } catch (Exception e) { e.printStackTrace(); }
      RewardedAd.load(activity, placement, request, new AdCallback(onReward, activity));
    }
  }
}
