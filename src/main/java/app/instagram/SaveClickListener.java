/*
 * Save-button handler that snapshots the frame into a bitmap and hands it to a MultiTask built
 * with the fragment and 2.
 */
package app.instagram;

import android.graphics.Bitmap;
import android.view.View;

import app.filter.MultiTask;

public final class SaveClickListener implements View.OnClickListener {
  public final InstagramDialogFragment fragment;

  public SaveClickListener(InstagramDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    // Turning the cache off and back on discards any earlier snapshot, so getDrawingCache renders
    // the frame as it looks now.
    fragment.instagramWrap.setDrawingCacheEnabled(false);
    fragment.instagramWrap.setDrawingCacheEnabled(true);
    final MultiTask saveTask = new MultiTask(fragment, 2);
    final Bitmap drawingCache = fragment.instagramWrap.getDrawingCache(false);
    saveTask.execute(new Bitmap[] {drawingCache});
  }
}
