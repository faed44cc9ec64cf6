/*
 * Serves the MediaStore authority in tests. query lists rows that a test adds with addPhoto and
 * filters them by MIME type. insert records the values it gets and reserves a file named after
 * "_display_name", and openFile opens that file by the id insert returned. Setting full makes
 * insert fail, and delete, update and getType do nothing.
 */
package testutil;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test MediaStore ("media" authority): lists the photos a test adds and keeps what the app inserts. */
public class FakeMediaStore extends ContentProvider {
  /**
   * Each row holds its values in the same order as the cursor columns in query, so addRow can take
   * it as is.
   */
  public final List<Object[]> photos = new ArrayList<>();
  public final List<ContentValues> inserted = new ArrayList<>();
  /**
   * Kept in the order of inserts, so a Uri with id n maps to index n - 1.
   */
  public final List<File> files = new ArrayList<>();
  /**
   * When true, insert returns null and records nothing.
   */
  public boolean full;
  /**
   * Made on the first insert and reused after that.
   */
  private File dir;

  public static FakeMediaStore install() {
    return Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
  }

  public void addPhoto(File file, String bucketId, String bucketName, long dateAdded) {
    // Ids start at 1 and follow the order of adding. The MIME type comes from the extension, and
    // anything other than .gif or .png counts as JPEG.
    photos.add(new Object[] {photos.size() + 1, file.getAbsolutePath(), bucketId, bucketName, dateAdded, file.length(),
        file.getName().endsWith(".gif") ? "image/gif" : file.getName().endsWith(".png") ? "image/png" : "image/jpeg"});
  }

  @Override public boolean onCreate() {
    return true;
  }

  @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
    MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_data", "bucket_id", "bucket_display_name", "date_added", "_size", "mime_type"});
    for (Object[] row : photos) {
      // The selection string is ignored. With no args every row is listed, otherwise only rows
      // whose MIME type is among the args.
      if (args == null || Arrays.asList(args).contains(row[6])) cursor.addRow(row);
    }
    return cursor;
  }

  @Override public Uri insert(Uri uri, ContentValues values) {
    if (full) return null;
    try {
      if (dir == null) dir = Files.createTempDirectory("media").toFile();
      // Only the File object is made here. The file appears on disk once openFile opens it for
      // writing.
      files.add(new File(dir, values.getAsString("_display_name")));
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    inserted.add(values);
    // The id equals the number of inserts so far, so the first insert returns id 1, which matches
    // files index 0.
    return ContentUris.withAppendedId(uri, inserted.size());
  }

  @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    // The id is not checked, so a Uri whose id was never returned by insert throws
    // IndexOutOfBoundsException.
    File file = files.get((int) ContentUris.parseId(uri) - 1);
    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
  }

  @Override public String getType(Uri uri) {
    return null;
  }

  @Override public int delete(Uri uri, String selection, String[] args) {
    return 0;
  }

  @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
    return 0;
  }
}
