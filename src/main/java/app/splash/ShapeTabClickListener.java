/*
 * Switches the splash screen to its shape tab. It restyles both tab buttons, sets the splash view
 * to mode 0, shows the shape list in place of the draw controls and redraws. On first use it may
 * show a help dialog.
 */
package app.splash;

import android.content.Context;
import android.view.View;

import com.lanvivan.aiphotogenerator.R;

public final class ShapeTabClickListener implements View.OnClickListener {

    public final SplashFragment fragment;

    public ShapeTabClickListener(SplashFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        SplashFragment host = this.fragment;
        host.drawButton.setBackgroundResource(0);
        host.drawButton.setTextColor(host.requireContext().getColor(R.color.white));
        host.shapeButton.setBackgroundResource(R.drawable.border_bottom);
        host.shapeButton.setTextColor(host.requireContext().getColor(R.color.colorAccent));
        // Mode 0 is the mode in which SaveClickListener bakes the sticker rather than the drawn
        // paths.
        host.splashView.setCurrentSplashMode(0);
        host.drawLayout.setVisibility(View.GONE);
        host.splashRecycler.setVisibility(View.VISIBLE);
        host.splashView.refreshDrawableState();
        host.splashView.invalidate();
        // Splash and blur keep separate first-use flags; true is the default, so the tip shows
        // until ShapeTipDismissListener writes false. A null context shows no dialog.
        if (host.isSplashMode) {
            Context context = host.getContext();
            if (context != null
                    ? context.getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).getBoolean("first_shape_splash", true)
                    : false) {
                host.showShapeHelpDialog();
            }
        } else {
            Context context = host.getContext();
            if (context != null
                    ? context.getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).getBoolean("first_shape_blur", true)
                    : false) {
                host.showShapeHelpDialog();
            }
        }
    }
}
