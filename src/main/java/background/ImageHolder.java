package background;

import android.graphics.drawable.Drawable;

/**
 * One background choice: a colour, a drawable (blurred when applied) or a drawable resource whose
 * id is kept in color.
 */
public class ImageHolder {
    public boolean isColor;
    public boolean isResource;
    /**
     * Holds an ARGB colour when isColor is set; otherwise, when drawable is null, it holds a
     * drawable resource id.
     */
    public int color;
    public Drawable drawable;
}
