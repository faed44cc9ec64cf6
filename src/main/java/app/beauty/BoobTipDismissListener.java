package app.beauty;

import android.content.SharedPreferences;
import android.view.View;

import dialog.TipDialog;

public final class BoobTipDismissListener implements View.OnClickListener {
    public final PhotoEditorFragment fragment;

    public final TipDialog dialog;

    public BoobTipDismissListener(PhotoEditorFragment editorFragment, TipDialog tipDialog) {
        this.fragment = editorFragment;
        this.dialog = tipDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        SharedPreferences.Editor edit = this.fragment.getHostContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).edit();
        edit.putBoolean("first_boob", false);
        edit.apply();
    }
}
