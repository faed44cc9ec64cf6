package app.drawing;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * One brush stroke with the paint it was drawn with.
 */
public final class DrawingPath {

    public final Path path;

    /**
     * Each stroke owns its Paint, so later brush changes do not alter earlier strokes.
     */
    public final Paint paint;

    public DrawingPath(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }
}
