package app.editor;

import android.view.View;

import com.lanvivan.aiphotogenerator.Nav.ImageGeneratorNav;
import ads.InterstitialGate;

/**
 * On the generator screen, runs action 17 once permissions are granted; otherwise it asks for them
 * first.
 */
public final class GeneratorRewardClickListener implements View.OnClickListener {
   public final ImageGeneratorNav activity;

   public GeneratorRewardClickListener(ImageGeneratorNav target) {
      activity = target;
   }

   @Override
   public void onClick(View view) {
      ImageGeneratorNav target = activity;
      if (target.checkPermissions()) {
         InterstitialGate.getInstance().runAfterAd(new app.shared.ActionHolder(this, 17), target);
      } else {
         // Nothing else runs after asking; the user has to tap again once permissions are granted.
         target.askForPermissions();
      }
   }
}
