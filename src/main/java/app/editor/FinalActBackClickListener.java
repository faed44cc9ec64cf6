/*
 * Handles a back tap on the result screen by opening the image generator and finishing the result
 * activity, so the result screen no longer stays on the back stack.
 */
package app.editor;

import android.content.Intent;
import android.view.View;

import com.lanvivan.aiphotogenerator.Nav.FinalActNav;
import com.lanvivan.aiphotogenerator.Nav.ImageGeneratorNav;

public final class FinalActBackClickListener implements View.OnClickListener {
   public final FinalActNav activity;

   public FinalActBackClickListener(FinalActNav target) {
      activity = target;
   }

   @Override
   public void onClick(View view) {
      activity.startActivity(new Intent(activity, ImageGeneratorNav.class));
      activity.finish();
   }
}
