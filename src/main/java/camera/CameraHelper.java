/*
 * Creates a timestamped JPEG file in the app's pictures folder and returns a capture intent that
 * lets the camera write to it through a content URI, keeping the file path in photoPath.
 */
package camera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the camera capture intent into a new file and remembers that file's path.
 */
public class CameraHelper {

    public final Context context;
    public String photoPath;

    public CameraHelper(Context context) {
        this.context = context;
    }

    public Intent createCaptureIntent() throws IOException {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable; either that or a
        // failed mkdirs aborts.
        if (dir == null || !dir.exists() && !dir.mkdirs()) {
            throw new IOException("No pictures folder");
        }
        File file = new File(dir, "JPEG_" + stamp + ".jpg");
        photoPath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to the URI, which it could not reach as a file path.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }
}
