/*
 * Handles the confirm button of the draw help dialog. It records in shared preferences that the
 * draw tip has been seen, under the splash or blur key depending on the fragment's mode, then
 * closes the dialog.
 */
package app.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class FirstRunDismissListener implements View.OnClickListener {

    public final SplashFragment fragment;

    public final AlertDialog dialog;

    public FirstRunDismissListener(SplashFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // These keys are the ones DrawTabClickListener reads, so writing false stops the tip from
        // being shown again in that mode.
        if (fragment.isSplashMode) {
            SharedPreferences.Editor edit = fragment.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit();
            edit.putBoolean("first_draw_splash", false);
            // apply writes in the background, so the click does not wait on disk.
            edit.apply();
        } else {
            SharedPreferences.Editor edit = fragment.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit();
            edit.putBoolean("first_draw_blur", false);
            edit.apply();
        }
        this.dialog.dismiss();
    }
}
