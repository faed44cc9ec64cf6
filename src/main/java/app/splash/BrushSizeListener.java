/*
 * Serves one SeekBar listener to four editing screens, with the mode fixed at construction picking
 * the branch. While the bar moves, it resizes the splash or mosaic brush preview or changes the
 * Instagram photo's margin. When the touch ends, it resets the brush paints to the chosen size, or
 * applies the beauty filter.
 */
package app.splash;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import app.beauty.BeautyFragment;
import app.util.AppUtils;
import app.fragment.BaseFragment;
import app.instagram.InstagramDialogFragment;
import app.mosaic.MosaicFragment;

import com.lanvivan.aiphotogenerator.function.featuresfoto.mosaic.MosaicView;
import com.lanvivan.aiphotogenerator.function.featuresfoto.splash.SplashView;

import java.text.MessageFormat;

// mode 0: splash brush, 1: beauty filter, 2: instagram frame margin, other: mosaic brush
public final class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Each mode casts target to one fragment class, so target must be the class that matches this
     * mode or the cast throws.
     */
    public final int mode;

    public final BaseFragment target;

    public BrushSizeListener(BaseFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int currentMode = this.mode;

        switch (currentMode) {
            case 0:
                SplashFragment splashFragment = (SplashFragment) this.target;
                // The brush is at least 25, so progress 0 gives 25 and progress 50 gives 75.
                splashFragment.splashView.setBrushBitmapSize(25 + progress);
                break;
            case 1:
                // Beauty mode does nothing while dragging; the filter is only rebuilt once in
                // onStopTrackingTouch.
                break;
            case 2:
                InstagramDialogFragment instagramFragment = (InstagramDialogFragment) this.target;
                // Progress is read as dp and turned into pixels, so the same bar value gives the
                // same visual margin on any screen density.
                int margin = AppUtils.dpToPx(instagramFragment.getContext(), progress);
                // The cast assumes the photo sits inside a FrameLayout; the margin goes on all
                // four sides.
                ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) instagramFragment.instagramPhoto.getLayoutParams();
                layoutParams.setMargins(margin, margin, margin, margin);
                instagramFragment.instagramPhoto.setLayoutParams(layoutParams);
                break;
            default:
                MosaicFragment mosaicFragment = (MosaicFragment) this.target;
                mosaicFragment.mosaicView.setBrushBitmapSize(25 + progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        BaseFragment fragment = this.target;
        switch (this.mode) {
            case 0: {
                SplashView splashView = ((SplashFragment) fragment).splashView;
                // A fresh Path makes the next stroke start empty instead of joining the previous
                // one.
                splashView.path = new Path();
                splashView.paint.setAntiAlias(true);
                splashView.paint.setDither(true);
                splashView.paint.setStyle(Paint.Style.FILL);
                splashView.paint.setStrokeJoin(Paint.Join.ROUND);
                splashView.paint.setStrokeCap(Paint.Cap.ROUND);
                splashView.paint.setStrokeWidth(splashView.brushSize);
                // DST_OUT makes strokes remove what is under them rather than paint over it; the
                // final setStyle call wins, so the paint ends up as STROKE.
                splashView.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                splashView.paint.setStyle(Paint.Style.STROKE);
                // Hides the brush-size preview drawn while the bar was being dragged.
                splashView.showBrush = false;
                splashView.invalidate();
                break;
            }
            case 1:
                BeautyFragment beautyFragment = (BeautyFragment) fragment;
                // At progress 0 an empty config is passed instead of building a beautify string.
                if (beautyFragment.seekBar.getProgress() == 0) {
                    beautyFragment.filterView.setFilterWithConfig("");
                } else {
                    // The value is joined to a String first so MessageFormat inserts it as plain
                    // text, with no digit grouping; progress 30 gives "@beautify face 1 30 640".
                    beautyFragment.filterView.setFilterWithConfig(MessageFormat.format("@beautify face 1 {0} 640", "" + beautyFragment.seekBar.getProgress()));
                }
                return;
            case 2: {
                return;
            }
            default: {
                MosaicView mosaicView = ((MosaicFragment) fragment).mosaicView;
                mosaicView.path = new Path();
                mosaicView.showBrush = false;
                mosaicView.erasePaint.setAntiAlias(true);
                mosaicView.erasePaint.setDither(true);
                mosaicView.erasePaint.setStyle(Paint.Style.FILL);
                mosaicView.erasePaint.setStrokeJoin(Paint.Join.ROUND);
                mosaicView.erasePaint.setStrokeCap(Paint.Cap.ROUND);
                mosaicView.erasePaint.setStrokeWidth(mosaicView.brushSize);
                // The 15-pixel normal blur softens the edges of erase strokes only; drawPaint gets
                // no mask filter.
                mosaicView.erasePaint.setMaskFilter(new BlurMaskFilter(15.0f, BlurMaskFilter.Blur.NORMAL));
                mosaicView.erasePaint.setStrokeWidth(mosaicView.brushSize);
                mosaicView.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                mosaicView.erasePaint.setStyle(Paint.Style.STROKE);
                mosaicView.drawPaint.setAntiAlias(true);
                mosaicView.drawPaint.setDither(true);
                mosaicView.drawPaint.setStyle(Paint.Style.FILL);
                mosaicView.drawPaint.setStrokeJoin(Paint.Join.ROUND);
                mosaicView.drawPaint.setStrokeCap(Paint.Cap.ROUND);
                mosaicView.drawPaint.setStrokeWidth(mosaicView.brushSize);
                // SRC_OVER makes drawPaint paint normally over the content, unlike the erasing
                // erasePaint.
                mosaicView.drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                mosaicView.drawPaint.setStyle(Paint.Style.STROKE);
                mosaicView.drawPaint.setStrokeWidth(mosaicView.brushSize);
                mosaicView.invalidate();
            }
        }

    }
}
