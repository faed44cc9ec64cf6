package app.exif;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the EXIF orientation of an image stream.
 */
public final class ExifReader {
    public final ExifInterface exif;

    /**
     * Reads the tags and closes the stream.
     */
    public ExifReader(InputStream inputStream) throws IOException {
        // try-with-resources closes the stream even when ExifInterface throws while reading the
        // tags.
        try (InputStream in = inputStream) {
            this.exif = new ExifInterface(in);
        }
    }

    /**
     * The EXIF orientation code, 1 (normal) when the image has none.
     */
    public int readOrientation() {
        // Codes outside 1..8 are returned as read; callers decide how to handle them.
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }
}
