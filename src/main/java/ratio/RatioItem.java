package ratio;

import app.aspect.AspectRatio;

/**
 * A crop ratio with its list icon and the icon shown while it is selected.
 */
public class RatioItem extends AspectRatio {

    public final int iconRes;

    public final int iconSelectedRes;

    /**
     * width and height describe the ratio; the other two are drawable resource ids.
     */
    public RatioItem(int width, int height, int iconRes, int iconSelectedRes) {
        super(width, height);
        this.iconRes = iconRes;
        this.iconSelectedRes = iconSelectedRes;
    }
}
