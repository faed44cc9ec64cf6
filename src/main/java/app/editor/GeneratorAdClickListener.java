/*
 * On click, runs the generator's follow-up action through the interstitial gate when permissions
 * are granted, and asks for permissions otherwise; the action is an ActionHolder tagged 16.
 */
package app.editor;

import android.view.View;

import com.lanvivan.aiphotogenerator.Nav.ImageGeneratorNav;
import ads.InterstitialGate;

public final class GeneratorAdClickListener implements View.OnClickListener {
   public final ImageGeneratorNav activity;

   public GeneratorAdClickListener(ImageGeneratorNav target) {
      activity = target;
   }

   @Override
   public void onClick(View view) {
      if (activity.checkPermissions()) {
         InterstitialGate.getInstance().runAfterAd(new app.shared.ActionHolder(this, 16), activity);
      } else {
         activity.askForPermissions();
      }
   }
}
