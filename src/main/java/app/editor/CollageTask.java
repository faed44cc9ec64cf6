package app.editor;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import com.lanvivan.aiphotogenerator.Nav.CollageMakerNav;
import com.google.android.gms.internal.ads.ap0;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.exif.ExifReader;
import app.filter.BitmapUtil;
import app.filter.FilterAdapter;
import app.filter.FilterFragment;
import puzzle.PuzzlePiece;
import app.shared.ActionHolder;
import app.util.SpaceDecoration;

/**
 * One AsyncTask class for several collage jobs, picked by mode: 0 filters every piece, 1 builds
 * filter previews for the first piece, 2 builds previews for the selected piece, 3 loads an image
 * file with EXIF rotation, and any other value merges two bitmaps and saves the result.
 */
public final class CollageTask extends AsyncTask<Object, Void, Object> implements FinalScreenListener {
  public final CollageMakerNav nav;
  public final int mode;

  public CollageTask(CollageMakerNav nav, int mode) {
    this.mode = mode;
    this.nav = nav;
  }

  @Override
  public android.app.Activity getActivity() {
    return nav;
  }

  @Override // android.os.AsyncTask
  public final Object doInBackground(Object[] params) {
    int i = this.mode;
    CollageMakerNav nav = this.nav;
    switch (i) {
      case 0:
      String filter = (String) params[0];
      ArrayList bitmaps = new ArrayList();
      Iterator it = nav.pieceDrawables.iterator();
      while (it.hasNext()) {
        // The output list keeps the order of pieceDrawables; onPostExecute assigns it back to
        // pieces by index.
        bitmaps.add(BitmapUtil.applyFilter(((BitmapDrawable) ((Drawable) it.next())).getBitmap(), filter));
      }
      return bitmaps;
      case 1:
      nav.filterThumbnails.clear();
      // Previews are made from a 150x150 thumbnail to keep filtering cheap; this assumes at least
      // one piece exists.
      nav.filterThumbnails.addAll(BitmapUtil.createFilterPreviews(ThumbnailUtils.extractThumbnail(((BitmapDrawable) ((PuzzlePiece) nav.puzzleView.getPuzzlePieces().get(0)).content).getBitmap(), 150, 150)));
      return null;
      case 2:
      return BitmapUtil.createFilterPreviews(ThumbnailUtils.extractThumbnail(((BitmapDrawable) nav.puzzleView.getHandlingPiece().content).getBitmap(), 150, 150));
      case 3:
      String arg = (String) params[0];
      Bitmap bitmap = null;
      try {
        Uri fromFile = Uri.fromFile(new File(arg));
        // Applies the EXIF rotation so the preview shows the way the photo was taken; on any
        // failure it returns null.
        bitmap = SpaceDecoration.rotateBitmap(MediaStore.Images.Media.getBitmap(nav.getContentResolver(), fromFile),
            new ExifReader(nav.getContentResolver().openInputStream(fromFile)).readOrientation());
      } catch (Exception e) {
        e.printStackTrace();
      }
      return bitmap;
      default:
      Bitmap bitmap2 = (Bitmap) params[0];
      Bitmap bitmap3 = (Bitmap) params[1];
      // The output matches the first bitmap's size; the second is scaled into the same rectangle
      // and drawn on top as an overlay.
      Bitmap createBitmap = Bitmap.createBitmap(bitmap2.getWidth(), bitmap2.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(createBitmap);
      canvas.drawBitmap(bitmap2, null, new RectF(0.0f, 0.0f, bitmap2.getWidth(), bitmap2.getHeight()), null);
      canvas.drawBitmap(bitmap3, null, new RectF(0.0f, 0.0f, bitmap2.getWidth(), bitmap2.getHeight()), null);
      // Both inputs are recycled here, so callers must not reuse them after this task.
      bitmap2.recycle();
      bitmap3.recycle();
      ContentValues contentValues = new ContentValues();
      // Unlike SaveImageTask, this name has no extension and goes directly under Pictures.
      contentValues.put("_display_name", "Image_" + System.currentTimeMillis());
      contentValues.put("mime_type", "image/png");
      contentValues.put("relative_path", Environment.DIRECTORY_PICTURES);
      Uri insert = nav.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
      if (insert == null) {
        return null;
      }
      try (OutputStream openOutputStream = nav.getContentResolver().openOutputStream(insert)) {
        createBitmap.compress(Bitmap.CompressFormat.PNG, 90, openOutputStream);
        if (openOutputStream == null) {
          return null;
        }
        openOutputStream.flush();
        openOutputStream.close();
        return null;
      } catch (FileNotFoundException e) {
        e.printStackTrace();
        return null;
      } catch (IOException e) {
        e.printStackTrace();
        return null;
      }
    }
  }

  @Override // android.os.AsyncTask
  public final void onPreExecute() {
    // Every mode turns the loading state on; each path in onPostExecute turns it off again.
    switch (this.mode) {
      case 0:
        this.nav.setLoading(true);
        return;
      case 1:
        this.nav.setLoading(true);
        return;
      case 2:
        this.nav.setLoading(true);
        return;
      case 3:
        this.nav.setLoading(true);
        return;
      default:
        this.nav.setLoading(true);
        return;
    }
  }

  @Override // android.os.AsyncTask
  public final void onPostExecute(Object obj) {
    int i = this.mode;
    CollageMakerNav nav2 = this.nav;
    switch (i) {
      case 0:
      List list = (List) obj;
      int i2 = 0;
      while (true) {
        // After all pieces get their filtered drawables, a single invalidate redraws the view.
        if (i2 >= list.size()) {
          CollageMakerNav nav = nav2;
          nav.puzzleView.invalidate();
          nav.setLoading(false);
          return;
        }
        CollageMakerNav nav3 = nav2;
        BitmapDrawable drawable = new BitmapDrawable(nav3.getResources(), (Bitmap) list.get(i2));
        drawable.setAntiAlias(true);
        drawable.setFilterBitmap(true);
        nav3.puzzleView.getPuzzlePieces().get(i2).setDrawable(drawable);
        i2++;
      }
      case 1:
      nav2.filterList.setAdapter(new FilterAdapter(nav2.filterThumbnails, nav2, nav2.getApplicationContext(), Arrays.asList(BitmapUtil.filters)));
      nav2.slideDown(nav2.mainPanel);
      nav2.slideUp(nav2.filterPanel);
      nav2.setLoading(false);
      return;
      case 2:
      List filters = (List) obj;
      CollageMakerNav nav = nav2;
      nav2.setLoading(false);
      try {
        Bitmap orgiganlBitmap = ((BitmapDrawable) nav.puzzleView.getHandlingPiece().content).getBitmap();
        FilterFragment fragment = new FilterFragment();
        fragment.sourceBitmap = orgiganlBitmap;
        fragment.host = nav;
        fragment.filters = filters;
        // Errors while opening the filter dialog are ignored, leaving just the loading state
        // cleared.
        fragment.show(nav.getSupportFragmentManager(), "FilterDialogFragment");
      } catch (Exception unused) {
      }
      return;
      case 3:
      Bitmap b = (Bitmap) obj;
      nav2.setLoading(false);
      nav2.puzzleView.setPreviewBitmap(b);
      return;
      default:
      String str = (String) obj;
      nav2.setLoading(false);
      // The merge result is not used; the action runs after the ap0 call, which receives the
      // activity.
      ap0.l().x(new ActionHolder(this, 13), nav2);
      return;
    }
  }
}
