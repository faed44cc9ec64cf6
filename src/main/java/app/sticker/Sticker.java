package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * Something drawn over a StickerView: its own content of getWidth() x getHeight(), placed by
 * its matrix.
 */
public abstract class Sticker {
    /**
     * Maps sticker coordinates to view coordinates. setMatrix copies into it, so callers may reuse
     * their own Matrix.
     */
    public final Matrix matrix = new Matrix();
    public final float[] matrixValues = new float[9];
    public boolean visible = true;
    public boolean flippedHorizontally;
    public boolean flippedVertically;
    /**
     * 255 is fully opaque.
     */
    public int alpha = 255;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public void release() {
    }

    public Matrix getStickerMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix newMatrix) {
        matrix.set(newMatrix);
    }

    public int getAlpha() {
        return alpha;
    }

    /**
     * Sets the alpha, 0 (transparent) to 255 (opaque).
     */
    public void setOpacity(int opacity) {
        // There is no range check here, so callers keep the value within 0 to 255.
        alpha = opacity;
    }

    /**
     * The centre in the sticker's own coordinates.
     */
    public void getCenter(PointF point) {
        // For example, a 200 x 100 sticker gives (100, 50).
        point.set(getWidth() / 2.0f, getHeight() / 2.0f);
    }

    /**
     * The centre in the sticker's own coordinates, the pivot for changes made before the matrix
     * (such as a flip).
     */
    public void mapCenterPoint(PointF point) {
        getCenter(point);
    }

    /**
     * Maps the point through the matrix into view coordinates, in place.
     */
    public void mapCenter(PointF point, float[] dst, float[] src) {
        // src and dst are scratch arrays of at least two floats, and the point is overwritten with
        // the result.
        src[0] = point.x;
        src[1] = point.y;
        matrix.mapPoints(dst, src);
        point.set(dst[0], dst[1]);
    }

    /**
     * The centre of the sticker in view coordinates.
     */
    public PointF getMappedCenter() {
        PointF point = new PointF();
        getCenter(point);
        mapCenter(point, new float[2], new float[2]);
        return point;
    }

    /**
     * The four corners in view coordinates: left-top, right-top, left-bottom, right-bottom.
     */
    public float[] getMappedCorners() {
        float[] corners = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(corners);
        return corners;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A singular matrix, such as one scaled to 0, cannot be inverted, so the sticker is never
        // hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        // The test runs in sticker coordinates, so a rotated sticker is hit by its real outline.
        // Edges count as inside.
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
