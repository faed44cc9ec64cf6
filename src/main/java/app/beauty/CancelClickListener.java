/*
 * Click handler whose only action is to dismiss the held PhotoEditorFragment; nothing is applied
 * or saved first.
 */
package app.beauty;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final PhotoEditorFragment fragment;

    public CancelClickListener(PhotoEditorFragment editorFragment) {
        this.fragment = editorFragment;
    }

    @Override
    public final void onClick(View view) {
        // Closes the editor.
        this.fragment.dismiss();
    }
}
