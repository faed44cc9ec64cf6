/*
 * On each click, starts a new BitmapLoadTask for the held PhotoEditorFragment with argument 0,
 * executed with an empty Void array.
 */
package app.beauty;

import android.view.View;

import app.editor.BitmapLoadTask;

public final class ApplyClickListener implements View.OnClickListener {
    public final PhotoEditorFragment fragment;

    public ApplyClickListener(PhotoEditorFragment editorFragment) {
        this.fragment = editorFragment;
    }

    @Override
    public final void onClick(View view) {
        new BitmapLoadTask(this.fragment, 0).execute(new Void[0]);
    }
}
