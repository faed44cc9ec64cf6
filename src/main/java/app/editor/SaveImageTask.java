/*
 * Writes a bitmap to the shared Pictures folder as a PNG while a progress dialog is showing, then
 * reports the result in a toast. onPreExecute creates the dialog that onPostExecute dismisses, and
 * the saved flag, set on the worker thread, decides the message.
 */
package app.editor;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.lanvivan.aiphotogenerator.Nav.ImageResultNav;
import com.lanvivan.aiphotogenerator.R;

import java.io.IOException;
import java.io.OutputStream;

public final class SaveImageTask extends AsyncTask<Void, Void, Void> {
  public ProgressDialog dialog;
  /**
   * Becomes true only once the stream has been written and closed without an exception.
   */
  public boolean saved;
  public final Bitmap bitmap;
  public final ImageResultNav nav;

  public SaveImageTask(ImageResultNav nav, Bitmap bitmap) {
    this.nav = nav;
    this.bitmap = bitmap;
  }

  @Override // android.os.AsyncTask
  public final Void doInBackground(Void[] params) {
    ContentValues contentValues = new ContentValues();
    // Naming by the current millisecond gives each save its own file, for example
    // Image_1700000000000.png.
    contentValues.put("_display_name", "Image_" + System.currentTimeMillis() + ".png");
    contentValues.put("mime_type", "image/png");
    // The file lands in a subfolder of Pictures named after the app's app_name string.
    contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/" + this.nav.getString(R.string.app_name));
    Uri uri = this.nav.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    // A failed insert or write leaves saved false, and onPostExecute says so.
    if (uri == null) {
      return null;
    }
    try {
      OutputStream outputStream = this.nav.getContentResolver().openOutputStream(uri);
      this.bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
      if (outputStream == null) {
        return null;
      }
      // The stream is closed only on the success path; an IOException goes to the catch and leaves
      // saved false.
      outputStream.close();
      this.saved = true;
      return null;
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  @Override // android.os.AsyncTask
  public final void onPostExecute(Void result) {
    super.onPostExecute(result);
    // Depends on onPreExecute having set dialog; it runs on the main thread after doInBackground.
    this.dialog.dismiss();
    Toast.makeText(this.nav, this.saved ? "Image Saved" : "Image not saved", Toast.LENGTH_SHORT).show();
  }

  @Override // android.os.AsyncTask
  public final void onPreExecute() {
    super.onPreExecute();
    this.dialog = new ProgressDialog(this.nav);
    this.dialog.setMessage("Saving Image....");
    this.dialog.show();
  }
}
