package n4;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * A path with the paint it is drawn with.
 */
public final class PathStroke {
    public final Path path;
    public final Paint paint;

    public PathStroke(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }
}
