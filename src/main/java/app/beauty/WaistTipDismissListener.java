/*
 * Closes the one-time waist instruction dialog and stores first_waise as false in the private
 * PHOTO_EDITOR_PRO_2019 preferences; the key must keep this spelling to match the read in
 * WrapToolClickListener. The dialog is non-cancelable. apply() saves asynchronously.
 */
package app.beauty;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class WaistTipDismissListener implements View.OnClickListener {
    public final PhotoEditorFragment fragment;
    public final AlertDialog dialog;

    public WaistTipDismissListener(PhotoEditorFragment editorFragment, AlertDialog tipDialog) {
        this.fragment = editorFragment;
        this.dialog = tipDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        SharedPreferences.Editor edit = this.fragment.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit();
        edit.putBoolean("first_waise", false);
        edit.apply();
    }
}
