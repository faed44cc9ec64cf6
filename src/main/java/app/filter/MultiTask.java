/*
 * Performs the slow step for five screens on an AsyncTask: kind 0 filters a FilterFragment's
 * source bitmap, 1 crops a CropFragment image, 2 processes a bitmap for an
 * InstagramDialogFragment, and 3 merges a MosaicFragment's layers. Any other kind builds a search
 * ad URL for a SearchAdWebViewTask. onPreExecute, doInBackground and onPostExecute each switch on
 * the same kind and cast target to that screen, so kind and target must match or a
 * ClassCastException follows. The fragment cases show loading first and hide it once the result is
 * in place; the ad case loads the URL into the task's web view.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebView;

import com.lanvivan.aiphotogenerator.Nav.EditImageNav;
import com.lanvivan.aiphotogenerator.function.featuresfoto.mosaic.MosaicView;
import ads.Flag;
import ads.AdSignalsHelper;
import ads.AdSignalsException;
import ads.AdLog;
import ads.SearchAdRequestData;
import ads.SearchAdWebViewTask;

import app.crop.CropFragment;
import app.drawing.DrawingPath;
import app.instagram.InstagramDialogFragment;
import app.mosaic.MosaicFragment;

import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// Runs the background work of several screens; kind selects which one the target is.
public final class MultiTask extends AsyncTask {

    /**
     * 0 filter, 1 crop, 2 InstagramDialogFragment, 3 mosaic; any other value selects the search ad
     * case.
     */
    public final int kind;
    public final Object target;

    public MultiTask(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (kind) {
            case 0: {
                // execute is called with a String[], so the varargs array arrives as that type and
                // the cast holds; only the first element is used.
                String[] filters = (String[]) params;
                FilterFragment fragment = (FilterFragment) target;
                return BitmapUtil.applyFilter(fragment.sourceBitmap, filters[0]);
            }

            case 1: {
                return ((CropFragment) target).cropView.getCroppedBitmap();
            }

            case 2: {
                // The caller must pass a Bitmap[]; the input is recycled and its slot nulled after
                // processing, so the caller must not draw it again.
                Bitmap[] bitmaps = (Bitmap[]) params;
                Bitmap bitmap = BitmapUtil.processBitmap(bitmaps[0]);
                bitmaps[0].recycle();
                bitmaps[0] = null;
                return bitmap;
            }

            case 3: {
                MosaicFragment fragment = (MosaicFragment) target;

                MosaicView view = fragment.mosaicView;
                Bitmap foreground = fragment.foregroundBitmap;
                Bitmap background = fragment.backgroundBitmap;

                // The stroke layer is sized to the view and the foreground is stretched to fill
                // it, so the view's paths line up with the stretched foreground.
                int width = view.getWidth();
                int height = view.getHeight();

                Bitmap strokeLayer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(strokeLayer);

                canvas.drawBitmap(foreground, null, new RectF(0.0F, 0.0F, width, height), null);

                // Strokes are painted over the foreground with their own paint, in list order.
                for (DrawingPath stroke : view.paths) {
                    canvas.drawPath(stroke.path, stroke.paint);
                }

                // The output takes the foreground's pixel size, and both layers are scaled into
                // it, the stroke layer on top, so the background shows only where the stroke layer
                // is transparent. Example: with a 1080x1080 view and a 2000x2000 foreground, the
                // 1080x1080 stroke layer is scaled up to 2000x2000.
                Bitmap result = Bitmap.createBitmap(foreground.getWidth(), foreground.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas resultCanvas = new Canvas(result);

                resultCanvas.drawBitmap(background, null, new RectF(0.0F, 0.0F, foreground.getWidth(), foreground.getHeight()), null);
                resultCanvas.drawBitmap(strokeLayer, null, new RectF(0.0F, 0.0F, foreground.getWidth(), foreground.getHeight()), null);

                return result;
            }

            default: {
                SearchAdWebViewTask task = (SearchAdWebViewTask) target;

                try {
                    // Waits at most one second; on failure adSignals keeps its previous value and the
                    // request is built anyway.
                    task.adSignals = (AdSignalsHelper) task.signalsFuture.get(1000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException e) {
                    AdLog.error("", e);
                } catch (TimeoutException e) {
                    AdLog.error("", e);
                }

                Uri.Builder builder = new Uri.Builder();
                builder.scheme("https://")
                        .appendEncodedPath((String) Flag.SEARCH_AD_PATH.get());

                SearchAdRequestData data = task.requestData;

                // query, pubId and mappver come first, then the extras in the TreeMap's sorted key
                // order, so the same data always gives the same query string.
                builder.appendQueryParameter("query", data.query);
                builder.appendQueryParameter("pubId", data.publisherId);
                builder.appendQueryParameter("mappver", data.appVersion);

                TreeMap extras = data.extras;

                for (String key : (Set<String>) extras.keySet()) {
                    builder.appendQueryParameter(key, (String) extras.get(key));
                }

                Uri uri = builder.build();
                AdSignalsHelper adData = task.adSignals;

                // Signals are appended only when they arrived; if appending fails, the error is
                // logged and the URI without signals is kept.
                if (adData != null) {
                    try {
                        Context context = task.context;
                        uri = AdSignalsHelper.appendSignals(uri, adData.signals.getClickSignals(context));
                    } catch (AdSignalsException e) {
                        AdLog.error("Unable to process ad data", e);
                    }
                }

                // Only the encoded query string is used, joined to the base URL after '#', giving
                // base#query=...&pubId=...&mappver=...
                return task.getBaseUrl() + "#" + uri.getEncodedQuery();
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (kind) {
            case 0: {
                Bitmap bitmap = (Bitmap) result;
                FilterFragment fragment = (FilterFragment) target;

                fragment.previewView.setImageBitmap(bitmap);
                // Hides loading and clears the not-touchable flag after the preview shows the new
                // bitmap.
                fragment.showLoading(false);
            }
            break;

            case 1: {
                Bitmap bitmap = (Bitmap) result;
                CropFragment fragment = (CropFragment) target;

                fragment.showLoading(false);
                // Delivers the crop to the callback before the fragment is dismissed.
                fragment.callback.onBitmapLoaded(bitmap);
                fragment.dismiss();
            }
            break;

            case 2: {
                Bitmap bitmap = (Bitmap) result;
                InstagramDialogFragment dialog = (InstagramDialogFragment) target;

                dialog.showLoading(false);

                EditImageNav nav = (EditImageNav) dialog.presenter;
                nav.photoEditorView.setImageSource(bitmap);
                // Sets the mode before onImageChanged so the update sees mode 1.
                nav.currentMode = 1;
                nav.onImageChanged();

                dialog.instagramWrap.destroyDrawingCache();
                dialog.dismiss();
            }
            break;

            case 3: {
                Bitmap bitmap = (Bitmap) result;
                MosaicFragment fragment = (MosaicFragment) target;

                fragment.showLoading(false);

                // Sets the merged bitmap as the editor image and sets mode 1, then closes the
                // mosaic screen.
                EditImageNav nav = fragment.host;
                nav.photoEditorView.setImageSource(bitmap);
                nav.currentMode = 1;

                fragment.dismiss();
            }
            break;

            default: {
                String url = (String) result;
                WebView view = ((SearchAdWebViewTask) target).webView;

                // Loads only when both the web view and the URL exist.
                if (view != null && url != null) {
                    view.loadUrl(url);
                }
            }
            break;
        }
    }

    @Override
    public void onPreExecute() {
        // Only the fragment cases show loading here; the ad case does nothing extra.
        switch (kind) {
            case 0:
                ((FilterFragment) target).showLoading(true);
                break;
            case 1:
                ((CropFragment) target).showLoading(true);
                break;
            case 2:
                ((InstagramDialogFragment) target).showLoading(true);
                break;
            case 3:
                ((MosaicFragment) target).showLoading(true);
                break;
            default:
                super.onPreExecute();
                break;
        }
    }
}
