package testutil;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/** Decodes the image behind the Uri, as the device does (Robolectric's own shadow returns a blank bitmap). */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaImages {
  @Implementation
  protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
    // Goes through the resolver, so content Uris of FakeMediaStore and file Uris both work. Data
    // that does not decode gives null.
    try (InputStream in = resolver.openInputStream(uri)) {
      return BitmapFactory.decodeStream(in);
    }
  }
}
