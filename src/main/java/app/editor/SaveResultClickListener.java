/*
 * On each tap, shows a toast and starts a new SaveImageTask for the bitmap it was built with, so
 * each tap saves another file.
 */
package app.editor;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

public final class SaveResultClickListener implements View.OnClickListener {
  public final ResultBitmapTarget host;
  public final Bitmap bitmap;

  public SaveResultClickListener(ResultBitmapTarget host, Bitmap bitmap) {
    this.host = host;
    this.bitmap = bitmap;
  }

  @Override
  public void onClick(View v) {
    Toast.makeText(host.nav, "Saving Image...", Toast.LENGTH_SHORT).show();
    // An AsyncTask runs only once, so a new task is made for every click.
    new SaveImageTask(host.nav, bitmap).execute(new Void[0]);
  }
}
