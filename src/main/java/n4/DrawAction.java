package n4;

/**
 * One entry of the drawing stack: either a stamped bitmap or a path, never both.
 */
public final class DrawAction {
    public final BitmapStroke bitmapStroke;
    public final PathStroke pathStroke;

    public DrawAction(BitmapStroke bitmapStroke) {
        this.bitmapStroke = bitmapStroke;
        this.pathStroke = null;
    }

    public DrawAction(PathStroke pathStroke) {
        this.bitmapStroke = null;
        this.pathStroke = pathStroke;
    }
}
