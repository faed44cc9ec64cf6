/*
 * Bakes the splash edit into the photo and hands it back to the editor. It paints the overlay
 * bitmap at the view's size, adds the sticker in shape mode or every drawn path otherwise, then
 * stretches that layer over a copy of the background bitmap. The result goes to the editor's photo
 * view before the fragment is dismissed.
 */
package app.splash;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import com.lanvivan.aiphotogenerator.Nav.EditImageNav;
import com.lanvivan.aiphotogenerator.function.featuresfoto.splash.SplashView;

import java.util.Iterator;

import app.drawing.DrawingPath;
import app.sticker.Sticker;

public final class SaveClickListener implements View.OnClickListener {

    public final SplashFragment fragment;

    public SaveClickListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SplashFragment splashFragment = this.fragment;
        SplashView splashView = splashFragment.splashView;
        Bitmap photoEditBitmap = splashFragment.backgroundBitmap;
        int width = splashView.getWidth();
        int height = splashView.getHeight();
        // The overlay layer is built at the view's on-screen size, not the photo's, so strokes and
        // sticker keep the positions they had on screen.
        Bitmap overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas overlayCanvas = new Canvas(overlay);
        overlayCanvas.drawBitmap(splashView.overlayBitmap, null, new RectF(0.0F, 0.0F, (float) width, (float) height), null);
        Iterator iterator;
        // Mode 0 is the shape tab: only the sticker is baked, and only while it is visible.
        if (splashView.currentSplashMode == 0) {
            Sticker sticker = splashView.sticker;
            if (sticker != null) {
                if (sticker.visible) {
                    sticker.draw(overlayCanvas);
                }
            }

            splashView.invalidate();
        } else {
            // Paths are drawn in stack order, so later strokes land on top of earlier ones.
            iterator = splashView.paths.iterator();

            while (iterator.hasNext()) {
                DrawingPath drawingPath = (DrawingPath) iterator.next();
                overlayCanvas.drawPath(drawingPath.path, drawingPath.paint);
            }
        }

        // The output takes the background bitmap's pixel size.
        Bitmap result = Bitmap.createBitmap(photoEditBitmap.getWidth(), photoEditBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas resultCanvas = new Canvas(result);
        resultCanvas.drawBitmap(photoEditBitmap, null, new RectF(0.0F, 0.0F, (float) photoEditBitmap.getWidth(), (float) photoEditBitmap.getHeight()), null);
        // The view-sized overlay is stretched to the photo's size; a 1080x1440 view over a
        // 3000x4000 photo is scaled about 2.78 times in each direction.
        resultCanvas.drawBitmap(overlay, null, new RectF(0.0F, 0.0F, (float) photoEditBitmap.getWidth(), (float) photoEditBitmap.getHeight()), null);
        EditImageNav editImageNav = splashFragment.listener;
        editImageNav.photoEditorView.setImageSource(result);
        editImageNav.currentMode = 1;
        splashFragment.dismiss();
    }
}
