/*
 * Runs the collage editor's heavy bitmap work off the main thread, with the int mode choosing the
 * job. Mode 0 filters every piece, 1 builds filter previews for the panel, 2 builds previews for
 * the selected piece, 3 loads an image file upright by its EXIF orientation, and any other value
 * merges two bitmaps and saves the result. onPreExecute turns the activity's loading state on, and
 * each onPostExecute branch turns it off and applies the result to the activity's views.
 */
package app.editor;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import com.lanvivan.aiphotogenerator.Nav.CollageMakerNav;
import ads.InterstitialGate;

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
import app.shared.ActionHolder;
import app.util.AppUtils;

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
    switch (mode) {
      case 0:
      // params[0] is the filter name; the list comes back in pieceDrawables order, and
      // onPostExecute assigns it by that same index.
      String filter = (String) params[0];
      ArrayList bitmaps = new ArrayList();
      Iterator it = nav.pieceDrawables.iterator();
      while (it.hasNext()) {
        bitmaps.add(BitmapUtil.applyFilter(((BitmapDrawable) it.next()).getBitmap(), filter));
      }
      return bitmaps;
      case 1:
      // Fills the activity's shared thumbnail list from the worker thread; onPostExecute in mode 1
      // then reads that list instead of the returned value, which is null.
      nav.filterThumbnails.clear();
      // The previews come from a 150 by 150 thumbnail of the first puzzle piece, which must be a
      // BitmapDrawable.
      nav.filterThumbnails.addAll(BitmapUtil.createFilterPreviews(ThumbnailUtils.extractThumbnail(((BitmapDrawable) nav.puzzleView.getPuzzlePieces().get(0).content).getBitmap(), 150, 150)));
      return null;
      case 2:
      return BitmapUtil.createFilterPreviews(ThumbnailUtils.extractThumbnail(((BitmapDrawable) nav.puzzleView.getHandlingPiece().content).getBitmap(), 150, 150));
      case 3:
      String path = (String) params[0];
      Bitmap bitmap = null;
      try {
        Uri uri = Uri.fromFile(new File(path));
        // The file's EXIF orientation is read from a second stream on the same URI and passed to
        // rotateBitmap; any failure is printed and null is returned.
        bitmap = AppUtils.rotateBitmap(MediaStore.Images.Media.getBitmap(nav.getContentResolver(), uri),
            new ExifReader(nav.getContentResolver().openInputStream(uri)).readOrientation());
      } catch (Exception e) {
        e.printStackTrace();
      }
      return bitmap;
      default:
      Bitmap baseBitmap = (Bitmap) params[0];
      Bitmap overlayBitmap = (Bitmap) params[1];
      // The overlay is stretched into the base bitmap's bounds, so the output always takes the
      // base's size.
      Bitmap mergedBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(mergedBitmap);
      canvas.drawBitmap(baseBitmap, null, new RectF(0.0f, 0.0f, baseBitmap.getWidth(), baseBitmap.getHeight()), null);
      canvas.drawBitmap(overlayBitmap, null, new RectF(0.0f, 0.0f, baseBitmap.getWidth(), baseBitmap.getHeight()), null);
      // Both inputs are recycled once drawn, so callers must not use them after this task runs.
      baseBitmap.recycle();
      overlayBitmap.recycle();
      ContentValues contentValues = new ContentValues();
      contentValues.put("_display_name", "Image_" + System.currentTimeMillis());
      contentValues.put("mime_type", "image/png");
      // Setting relative_path places the file under the shared Pictures directory.
      contentValues.put("relative_path", Environment.DIRECTORY_PICTURES);
      Uri insert = nav.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
      if (insert == null) {
        return null;
      }
      try (OutputStream openOutputStream = nav.getContentResolver().openOutputStream(insert)) {
        // PNG is lossless, so the quality value 90 has no effect.
        mergedBitmap.compress(Bitmap.CompressFormat.PNG, 90, openOutputStream);
        if (openOutputStream == null) {
          return null;
        }
        openOutputStream.flush();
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
  public final void onPostExecute(Object result) {
    switch (mode) {
      case 0:
      List list = (List) result;
      int index = 0;
      while (true) {
        // Stops at the end of the result list and redraws the puzzle view once, instead of once
        // for each piece.
        if (index >= list.size()) {
          nav.puzzleView.invalidate();
          nav.setLoading(false);
          return;
        }
        BitmapDrawable drawable = new BitmapDrawable(nav.getResources(), (Bitmap) list.get(index));
        drawable.setAntiAlias(true);
        drawable.setFilterBitmap(true);
        // Index i of the filtered list replaces the drawable of puzzle piece i, so the two lists
        // must line up.
        nav.puzzleView.getPuzzlePieces().get(index).setDrawable(drawable);
        index++;
      }
      case 1:
      // Builds the filter adapter from the thumbnails that mode 1 stored, alongside the full
      // BitmapUtil.filters list.
      nav.filterList.setAdapter(new FilterAdapter(nav.filterThumbnails, nav, nav.getApplicationContext(), Arrays.asList(BitmapUtil.filters)));
      nav.slideDown(nav.mainPanel);
      nav.slideUp(nav.filterPanel);
      nav.setLoading(false);
      return;
      case 2:
      List filters = (List) result;
      nav.setLoading(false);
      try {
        // The dialog receives the selected piece's full-size bitmap together with the previews;
        // any exception while opening it is swallowed, so no dialog appears.
        Bitmap originalBitmap = ((BitmapDrawable) nav.puzzleView.getHandlingPiece().content).getBitmap();
        FilterFragment fragment = new FilterFragment();
        fragment.sourceBitmap = originalBitmap;
        fragment.host = nav;
        fragment.filters = filters;
        fragment.show(nav.getSupportFragmentManager(), "FilterDialogFragment");
      } catch (Exception unused) {
      }
      return;
      case 3:
      Bitmap preview = (Bitmap) result;
      nav.setLoading(false);
      nav.puzzleView.setPreviewBitmap(preview);
      return;
      default:
      nav.setLoading(false);
      // The merge result is not used; the action runs after the InterstitialGate call, which receives the
      // activity.
      InterstitialGate.getInstance().runAfterAd(new ActionHolder(this, 13), nav);
      return;
    }
  }
}
