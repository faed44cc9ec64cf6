package app.drawing;

/**
 * One entry of the drawing stack: either a stamped bitmap or a path, never both.
 */
public final class DrawAction {
    public final BitmapStroke bitmapStroke;
    public final DrawingPath pathStroke;

    /**
     * Exactly one field is non-null; drawActions checks bitmapStroke first.
     */
    public DrawAction(BitmapStroke bitmapStroke) {
        this.bitmapStroke = bitmapStroke;
        this.pathStroke = null;
    }

    public DrawAction(DrawingPath pathStroke) {
        this.bitmapStroke = null;
        this.pathStroke = pathStroke;
    }
}
