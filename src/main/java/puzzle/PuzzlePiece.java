/*
 * Draws one collage photo inside its layout area. The caller fills bounds in view pixels, and draw
 * clips to a rounded rectangle and scales the drawable to cover that rectangle.
 */
package puzzle;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * One photo of the collage: its content and the area of the layout it fills (centre-cropped).
 */
public class PuzzlePiece {
    public Drawable content;
    public RectF area;
    /**
     * bounds is never set here; until a caller fills it, it stays empty and draw does nothing.
     */
    public final RectF bounds = new RectF();
    public final Path clip = new Path();

    public PuzzlePiece(Drawable content, RectF area) {
        this.content = content;
        this.area = area;
    }

    public void setDrawable(Drawable drawable) {
        content = drawable;
    }

    // bounds is the area in view pixels, already inset by the padding.
    public void draw(Canvas canvas, float radius) {
        if (content == null || bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        clip.reset();
        // A radius of 0 gives square corners.
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The save and restore pair keeps this piece's clip and transform from reaching whatever
        // is drawn next.
        canvas.save();
        canvas.clipPath(clip);
        int width = content.getIntrinsicWidth();
        int height = content.getIntrinsicHeight();
        // A drawable with no intrinsic size, such as a ColorDrawable, is stretched to fill the
        // bounds.
        if (width <= 0 || height <= 0) {
            content.setBounds(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
            content.draw(canvas);
        } else {
            // Taking the larger ratio makes the image cover the area and crops the excess evenly;
            // for example, a 400×400 image in 200×100 bounds at (0,0) gets scale 0.5 and a top
            // offset of -50, cutting 50 px above and below.
            float scale = Math.max(bounds.width() / width, bounds.height() / height);
            canvas.translate(bounds.centerX() - width * scale / 2f, bounds.centerY() - height * scale / 2f);
            canvas.scale(scale, scale);
            content.setBounds(0, 0, width, height);
            content.draw(canvas);
        }
        canvas.restore();
    }

    public boolean contains(float x, float y) {
        return bounds.contains(x, y);
    }
}
