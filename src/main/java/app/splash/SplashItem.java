/*
 * Holds one shape choice: the MaskShadowPair added as a sticker when picked, and its thumbnail
 * image resource.
 */
package app.splash;

import app.sticker.MaskShadowPair;

public final class SplashItem {

    public final MaskShadowPair item;
    public final int imageRes;

    public SplashItem(MaskShadowPair item, int imageRes) {
        this.item = item;
        this.imageRes = imageRes;
    }

}
