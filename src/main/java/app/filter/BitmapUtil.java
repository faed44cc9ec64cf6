/*
 * Holds the filter and effect lists the editor offers and runs them through CGEImageHandler; also
 * provides a blur written in plain Java. Each filter run opens the shared ProcessingSession with
 * begin, builds a handler from the input bitmap, sets a config string, processes it and reads the
 * result, then calls end. renderAll returns one result per list entry in list order, so the
 * preview at index i belongs to filters[i] or effects[i]. The blur copies the pixels into int
 * arrays and smooths them with repeated horizontal and vertical box passes.
 */
package app.filter;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.wysaid.nativePort.CGEImageHandler;

import app.processing.ProcessingSession;

/**
 * The editor's filter and effect lists and the bitmap work shared by the editor and the collage.
 */
public final class BitmapUtil {

    /**
     * Each filter string is passed unchanged to setFilterWithConfig. Entry 0 has an empty config,
     * and the order here is the order of the previews from createFilterPreviews.
     */
    public static final FilterItem[] filters = {
            new FilterItem("Original", ""),
            new FilterItem("Bright", "@adjust brightness 0.15"),
            new FilterItem("Dim", "@adjust brightness -0.15"),
            new FilterItem("Vivid", "@adjust saturation 1.6"),
            new FilterItem("Muted", "@adjust saturation 0.5"),
            new FilterItem("Mono", "@adjust saturation 0"),
            new FilterItem("Punch", "@adjust contrast 1.4"),
            new FilterItem("Soft", "@adjust contrast 0.7"),
            new FilterItem("Noir", "@adjust saturation 0 @adjust contrast 1.5"),
            new FilterItem("Silver", "@adjust saturation 0 @adjust brightness 0.1"),
            new FilterItem("Ash", "@adjust saturation 0 @adjust contrast 0.7"),
            new FilterItem("Coal", "@adjust saturation 0 @adjust brightness -0.15"),
            new FilterItem("Pop", "@adjust saturation 1.5 @adjust contrast 1.2"),
            new FilterItem("Candy", "@adjust saturation 1.8 @adjust brightness 0.1"),
            new FilterItem("Bold", "@adjust saturation 1.3 @adjust contrast 1.5"),
            new FilterItem("Deep", "@adjust saturation 1.4 @adjust brightness -0.1"),
            new FilterItem("Pale", "@adjust saturation 0.6 @adjust brightness 0.15"),
            new FilterItem("Dusty", "@adjust saturation 0.6 @adjust contrast 0.8"),
            new FilterItem("Faded", "@adjust contrast 0.6 @adjust brightness 0.1"),
            new FilterItem("Haze", "@adjust contrast 0.75 @adjust brightness 0.2"),
            new FilterItem("Night", "@adjust brightness -0.2 @adjust contrast 1.3"),
            new FilterItem("Sunny", "@adjust brightness 0.2 @adjust saturation 1.2"),
            new FilterItem("Crisp", "@adjust contrast 1.3 @adjust saturation 1.1"),
            new FilterItem("Matte", "@adjust contrast 0.8 @adjust saturation 0.8"),
            new FilterItem("Drama", "@adjust contrast 1.6 @adjust saturation 0.7"),
            new FilterItem("Glow", "@adjust brightness 0.25 @adjust contrast 0.9"),
            new FilterItem("Shadow", "@adjust brightness -0.25 @adjust saturation 0.9"),
            new FilterItem("Rich", "@adjust saturation 1.5 @adjust contrast 1.3 @adjust brightness -0.05"),
            new FilterItem("Light", "@adjust brightness 0.3 @adjust contrast 0.8 @adjust saturation 0.9"),
            new FilterItem("Moody", "@adjust brightness -0.1 @adjust contrast 1.2 @adjust saturation 0.6"),
            new FilterItem("Chalk", "@adjust saturation 0.2 @adjust brightness 0.2 @adjust contrast 0.7"),
    };

    /**
     * Same layout as filters, used for the effect thumbnails; entry 0 also has an empty config.
     */
    public static final FilterItem[] effects = {
            new FilterItem("None", ""),
            new FilterItem("Flash", "@adjust brightness 0.35"),
            new FilterItem("Shade", "@adjust brightness -0.3"),
            new FilterItem("Neon", "@adjust saturation 2.2 @adjust contrast 1.2"),
            new FilterItem("Ghost", "@adjust saturation 0.3 @adjust brightness 0.3 @adjust contrast 0.6"),
            new FilterItem("Ink", "@adjust saturation 0 @adjust contrast 2"),
            new FilterItem("Fog", "@adjust contrast 0.5 @adjust brightness 0.2"),
            new FilterItem("Burn", "@adjust contrast 1.8 @adjust brightness -0.1"),
            new FilterItem("Dream", "@adjust saturation 1.4 @adjust brightness 0.2 @adjust contrast 0.8"),
            new FilterItem("Dusk", "@adjust saturation 0.7 @adjust brightness -0.2 @adjust contrast 1.2"),
    };

    private BitmapUtil() {
    }

    public static List createFilterPreviews(Bitmap bitmap) {
        return renderAll(bitmap, filters);
    }

    public static List createEffectThumbnails(Bitmap bitmap) {
        return renderAll(bitmap, effects);
    }

    private static List renderAll(Bitmap bitmap, FilterItem[] items) {
        ArrayList<Bitmap> results = new ArrayList<>();
        ProcessingSession session = ProcessingSession.getInstance();
        // One session covers the whole list instead of one session per entry.
        session.begin();
        CGEImageHandler handler = new CGEImageHandler();
        // The handler is built once from the source bitmap and reused, with a new config set
        // before each processFilters call.
        handler.initWithBitmap(bitmap);
        for (FilterItem item : items) {
            handler.setFilterWithConfig(item.filter);
            handler.processFilters();
            results.add(handler.getResultBitmap());
        }
        session.end();
        return results;
    }

    public static Bitmap applyFilter(Bitmap bitmap, String filter) {
        ProcessingSession session = ProcessingSession.getInstance();
        session.begin();
        CGEImageHandler handler = new CGEImageHandler();
        handler.initWithBitmap(bitmap);
        handler.setFilterWithConfig(filter);
        handler.processFilters();
        Bitmap result = handler.getResultBitmap();
        session.end();
        return result;
    }

    /**
     * Grey copy of the bitmap.
     */
    public static Bitmap createSplashBitmap(Bitmap bitmap) {
        return applyFilter(bitmap, "@adjust saturation 0");
    }

    /**
     * An independent ARGB_8888 copy, so the caller may recycle the input.
     */
    public static Bitmap processBitmap(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Blurred copy: three box-blur passes each way approach a gaussian of the given radius in
     * pixels. A radius of 0 or less gives a plain copy.
     */
    public static Bitmap blurBitmap(Bitmap bitmap, float radius) {
        // Works on a mutable ARGB_8888 copy, so the input bitmap is never changed, and even a
        // radius of zero returns a new bitmap.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The radius is rounded to whole pixels: 0.4 becomes 0 and returns the copy unblurred,
        // while 2.5 becomes 3 and gives a 7-pixel window.
        int r = Math.round(radius);
        if (r <= 0) {
            return result;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        // The horizontal pass writes into temp and the vertical pass writes back into pixels, so
        // after each pair the result is in pixels again for setPixels.
        int[] pixels = new int[width * height];
        int[] temp = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            // Horizontal pass: each of the height rows is a line of width pixels, 1 apart, and the
            // rows are width apart.
            boxBlur(pixels, temp, width, height, r, 1, width);
            // Vertical pass: the sizes and steps are swapped, so each of the width columns is a
            // line of height pixels, width apart.
            boxBlur(temp, pixels, height, width, r, width, 1);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    // Blurs each line of "length" pixels (step apart; lines lineStep apart) with a window of
    // 2r+1, repeating the edge pixels beyond the ends.
    private static void boxBlur(int[] in, int[] out, int length, int lines, int r, int step, int lineStep) {
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            // Primes the window for pixel 0, clamping indices below 0 to the first pixel. With r =
            // 2 it sums pixels 0, 0, 0, 1 and 2.
            for (int i = -r; i <= r; i++) {
                int c = in[base + Math.min(Math.max(i, 0), length - 1) * step];
                // The unsigned shift keeps alpha in 0..255. A signed shift would make any alpha
                // above 127 negative.
                sa += c >>> 24;
                sr += (c >> 16) & 0xFF;
                sg += (c >> 8) & 0xFF;
                sb += c & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                // Each channel's average is truncated by integer division and packed back in ARGB
                // order.
                out[base + i * step] = ((sa / window) << 24) | ((sr / window) << 16) | ((sg / window) << 8) | (sb / window);
                // Slides the window one step: the pixel r+1 ahead enters and the pixel r behind
                // leaves, both clamped to the line. For i = 0 with r = 2, pixel 3 is added and one
                // of the three primed copies of pixel 0 is removed.
                int add = in[base + Math.min(i + r + 1, length - 1) * step];
                int remove = in[base + Math.max(i - r, 0) * step];
                sa += (add >>> 24) - (remove >>> 24);
                sr += ((add >> 16) & 0xFF) - ((remove >> 16) & 0xFF);
                sg += ((add >> 8) & 0xFF) - ((remove >> 8) & 0xFF);
                sb += (add & 0xFF) - (remove & 0xFF);
            }
        }
    }
}
