/*
 * Switches the splash screen to its draw tab. It restyles both tab buttons, sets the splash view
 * to mode 1, shows the draw controls in place of the shape list and redraws. On first use it may
 * show a help dialog.
 */
package app.splash;

import android.content.Context;
import android.view.View;

import com.lanvivan.aiphotogenerator.R;

public final class DrawTabClickListener implements View.OnClickListener {

    public final SplashFragment splashFragment;

    public DrawTabClickListener(SplashFragment splashFragment) {
        this.splashFragment = splashFragment;
    }


    @Override
    public void onClick(View v) {
        SplashFragment host = this.splashFragment;
        host.splashView.refreshDrawableState();
        // Software rendering. Drawing in this mode uses DST_OUT erase paints.
        host.splashView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Clears the shape tab's underline and whitens its text, then underlines and accents the
        // draw tab.
        host.shapeButton.setBackgroundResource(0);
        host.shapeButton.setTextColor(host.requireContext().getColor(R.color.white));
        host.drawButton.setBackgroundResource(R.drawable.border_bottom);
        host.drawButton.setTextColor(host.requireContext().getColor(R.color.colorAccent));
        // Mode 1 is the mode in which SaveClickListener bakes the drawn paths instead of the
        // sticker.
        host.splashView.setCurrentSplashMode(1);
        host.drawLayout.setVisibility(View.VISIBLE);
        host.splashRecycler.setVisibility(View.GONE);
        host.splashView.invalidate();
        // Splash and blur keep separate first-use flags. A flag reads true until
        // FirstRunDismissListener writes false, so the dialog shows until dismissed there. A null
        // context shows no dialog.
        if (host.isSplashMode) {
            Context context = host.getContext();
            if (context != null
                    ? context.getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).getBoolean("first_draw_splash", true)
                    : false) {
                host.showDrawHelpDialog();
            }
        } else {
            Context context = host.getContext();
            if (context != null
                    ? context.getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).getBoolean("first_draw_blur", true)
                    : false) {
                host.showDrawHelpDialog();
            }
        }
    }
}
