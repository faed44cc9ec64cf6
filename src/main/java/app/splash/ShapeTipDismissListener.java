/*
 * Handles the confirm button of the shape help dialog. It records that the shape tip has been seen
 * under the splash or blur key, then closes the dialog.
 */
package app.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ShapeTipDismissListener implements View.OnClickListener {

    public final SplashFragment fragment;
    public final AlertDialog dialog;

    public ShapeTipDismissListener(SplashFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // Any failure while writing the preference, such as a null context, is swallowed so the
        // dialog is still dismissed.
        try {
            if (fragment.isSplashMode) {
                SharedPreferences.Editor edit = fragment.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit();
                edit.putBoolean("first_shape_splash", false);
                edit.apply();
            } else {
                SharedPreferences.Editor edit = fragment.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit();
                edit.putBoolean("first_shape_blur", false);
                edit.apply();
            }
        } catch (Exception ex) {
        }
        AlertDialog dialog = this.dialog;
        // Dismisses only a dialog that exists and is showing; any error from dismiss is swallowed
        // as well.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ex) {
            }
        }
    }
}
