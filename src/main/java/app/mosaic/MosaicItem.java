package app.mosaic;

/**
 * One mosaic style in the list, shown by its thumbnail.
 */
public final class MosaicItem {

    /**
     * Drawable resource id of the style's thumbnail.
     */
    public final Integer imageRes;

    public MosaicItem(Integer imageRes) {
        this.imageRes = imageRes;
    }
}
