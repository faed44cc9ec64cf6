/*
 * Closes the one-time hip instruction dialog and stores first_hip as false in the private
 * PHOTO_EDITOR_PRO_2019 preferences, so the hip branch of WrapToolClickListener stops showing it.
 * The dialog is non-cancelable, so this button is its only exit. apply() saves asynchronously.
 */
package app.beauty;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class HipTipDismissListener implements View.OnClickListener {
    public final PhotoEditorFragment fragment;
    public final AlertDialog dialog;

    public HipTipDismissListener(PhotoEditorFragment editorFragment, AlertDialog tipDialog) {
        this.fragment = editorFragment;
        this.dialog = tipDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        SharedPreferences.Editor edit = this.fragment.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit();
        edit.putBoolean("first_hip", false);
        edit.apply();
    }
}
