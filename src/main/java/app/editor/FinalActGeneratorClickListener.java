/*
 * Handles the generator button on the result screen. It opens the image generator and finishes the
 * result activity, the same steps the back listener takes.
 */
package app.editor;

import android.content.Intent;
import android.view.View;

import com.lanvivan.aiphotogenerator.Nav.FinalActNav;
import com.lanvivan.aiphotogenerator.Nav.ImageGeneratorNav;

public final class FinalActGeneratorClickListener implements View.OnClickListener {
   public final FinalActNav activity;

   public FinalActGeneratorClickListener(FinalActNav target) {
      activity = target;
   }

   @Override
   public void onClick(View view) {
      activity.startActivity(new Intent(activity, ImageGeneratorNav.class));
      activity.finish();
   }
}
