package app.photopicker.task;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import ads.InterstitialGate;
import com.lanvivan.aiphotogenerator.Nav.EditImageNav;
import com.lanvivan.aiphotogenerator.Nav.ImageResultNav;
import com.lanvivan.aiphotogenerator.R;
import com.lanvivan.aiphotogenerator.helputil.TextToImageRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.editor.BitmapHolderCallback;
import app.shared.ActionHolder;

/**
 * Background task with two roles chosen by mode. Mode 0 sends the prompt to the text-to-image
 * service, keeps the PNG in the cache and opens the result screen with its path (null when the
 * request failed). Mode 1 captures the edited image of the editor, saves it as PNG under
 * Pictures/<app name> and goes on to the final screen.
 */
public final class ImageTask extends AsyncTask<Void, Void, Object> {

    /**
     * In mode 1 this is the EditImageNav, cast back wherever the editor is needed.
     */
    public final Context context;
    public final int mode;
    public final String prompt;

    public ImageTask(Context context, String prompt) {
        this.context = context;
        this.prompt = prompt;
        this.mode = 0;
    }

    public ImageTask(EditImageNav nav) {
        this.context = nav;
        this.prompt = null;
        this.mode = 1;
    }

    @Override
    public final void onPreExecute() {
        // Runs on the main thread before doInBackground, and only mode 1 shows a loading state.
        switch (mode) {
            case 1:
                ((EditImageNav) context).setLoading(true);
                return;
            default:
                return;
        }
    }

    @Override
    public final Object doInBackground(Void... params) {
        switch (mode) {
            case 1: {
                // The one-element array is the slot the capture callback fills; the loop below
                // polls it.
                Bitmap[] bitmaps = {null};
                try {
                    ((EditImageNav) context).photoEditor.captureBitmap(new BitmapHolderCallback(bitmaps, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed capture still reaches onPostExecute, which goes on to the final
                    // screen.
                    return null;
                }
                // Waits for the editor to deliver the captured bitmap.
                while (bitmaps[0] == null) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                ContentValues values = new ContentValues();
                // The millisecond timestamp keeps the names of successive saves apart.
                values.put("_display_name", "Image_" + System.currentTimeMillis() + ".png");
                values.put("mime_type", "image/png");
                // The relative_path column puts the file under Pictures/<app name>. MediaStore
                // honours it from Android 10.
                values.put("relative_path", Environment.DIRECTORY_PICTURES + "/" + context.getString(R.string.app_name));
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // A failed insert goes on to the final screen without a file.
                if (uri == null) {
                    return null;
                }
                try {
                    OutputStream out = context.getContentResolver().openOutputStream(uri);
                    // PNG is lossless, so the quality value 100 has no effect.
                    bitmaps[0].compress(Bitmap.CompressFormat.PNG, 100, out);
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The uri is returned even when writing failed. In mode 1 onPostExecute does not
                // read the result.
                return uri;
            }
            default: {
                try {
                    // A blocking request, kept here off the main thread.
                    byte[] png = TextToImageRequest.instance.generate(context, prompt);
                    // The file is written to the app's cache, and only its path is passed on.
                    File file = new File(context.getCacheDir(), "generated_" + System.currentTimeMillis() + ".png");
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(png);
                    out.close();
                    return file.getAbsolutePath();
                } catch (IOException e) {
                    // The result screen then opens without a path and stays empty.
                    e.printStackTrace();
                    return null;
                }
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            // Clears the loading state set in onPreExecute before the interstitial.
            case 1:
                ((EditImageNav) context).setLoading(false);
                InterstitialGate.getInstance().runAfterAd(new ActionHolder(this, 15), (Activity) context);
                return;
            default:
                // The result is null when generation failed, and the extra is then null too.
                context.startActivity(new Intent(context, ImageResultNav.class).putExtra("path", (String) result));
                return;
        }
    }
}
