/*
 * Save-button click listener that builds a new MultiTask from the fragment and the number 1 on
 * each tap, then executes it with no arguments.
 */
package app.crop;

import android.view.View;

import app.filter.MultiTask;

public final class SaveClickListener implements View.OnClickListener {

    public final CropFragment fragment;

    public SaveClickListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        new MultiTask(fragment, 1).execute(new Void[0]);
    }
}
