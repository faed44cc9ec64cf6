/*
 * Closes the one-time boob tool tip and stores first_boob as false in the private
 * PHOTO_EDITOR_PRO_2019 preferences, so WrapToolClickListener no longer shows it. The dialog is
 * non-cancelable, so this button is its only way out. apply() saves asynchronously.
 */
package app.beauty;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class BoobTipDismissListener implements View.OnClickListener {
    public final PhotoEditorFragment fragment;

    public final AlertDialog dialog;

    public BoobTipDismissListener(PhotoEditorFragment editorFragment, AlertDialog tipDialog) {
        this.fragment = editorFragment;
        this.dialog = tipDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        SharedPreferences.Editor edit = this.fragment.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit();
        edit.putBoolean("first_boob", false);
        edit.apply();
    }
}
