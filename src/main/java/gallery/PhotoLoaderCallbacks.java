/*
 * A CursorLoader over MediaStore's external images, sorted by date_added with the newest first.
 * The projection names the columns that LoaderOptions reads back by name. The selection binds the
 * MIME types through ? placeholders, one for each argument.
 */
package gallery;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/**
 * Loads the gallery's images (jpeg and png, plus gif when asked), newest first.
 */
public class PhotoLoaderCallbacks extends CursorLoader {

    public PhotoLoaderCallbacks(Context context, boolean showGif) {
        super(context);
        setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        setProjection(new String[]{"_id", "_data", "bucket_id", "bucket_display_name", "date_added", "_size"});
        setSortOrder("date_added DESC");
        if (showGif) {
            // The number of ? marks must match the number of arguments: three with gif, two
            // without.
            setSelection("mime_type=? or mime_type=? or mime_type=?");
            setSelectionArgs(new String[]{"image/jpeg", "image/png", "image/gif"});
        } else {
            setSelection("mime_type=? or mime_type=?");
            setSelectionArgs(new String[]{"image/jpeg", "image/png"});
        }
    }
}
