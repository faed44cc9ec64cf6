/*
 * Builds asset paths for thirteen sticker sets of four images each, and decodes asset images into
 * bitmaps, returning null when an asset cannot be opened.
 */
package assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The sticker sets under assets/stickers and asset bitmap loading.
 */
public final class BitmapAssets {

    private BitmapAssets() {
    }

    /**
     * Decodes an asset image; null when it cannot be read.
     */
    public static Bitmap load(Context context, String path) {
        // try-with-resources closes the stream whether decoding succeeds or not.
        try (InputStream stream = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            // A missing or unreadable asset yields null, as does data BitmapFactory cannot decode,
            // so callers must check.
            return null;
        }
    }

    /**
     * Paths are numbered 1 to 4, e.g. set("cat") gives stickers/cat/cat_1.png through
     * stickers/cat/cat_4.png.
     */
    private static ArrayList<String> set(String name) {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            paths.add("stickers/" + name + "/" + name + "_" + i + ".png");
        }
        return paths;
    }

    /**
     * Each getter returns a new list, so a caller may change it without affecting others.
     */
    public static ArrayList<String> getStickerSet1() {
        return set("cat");
    }

    public static ArrayList<String> getStickerSet2() {
        return set("cheek");
    }

    public static ArrayList<String> getStickerSet3() {
        return set("eye");
    }

    public static ArrayList<String> getStickerSet4() {
        return set("emoji");
    }

    public static ArrayList<String> getStickerSet5() {
        return set("diadem");
    }

    public static ArrayList<String> getStickerSet6() {
        return set("giddy");
    }

    public static ArrayList<String> getStickerSet7() {
        return set("glasses");
    }

    public static ArrayList<String> getStickerSet8() {
        return set("heart");
    }

    public static ArrayList<String> getStickerSet9() {
        return set("muscle");
    }

    public static ArrayList<String> getStickerSet10() {
        return set("other");
    }

    public static ArrayList<String> getStickerSet11() {
        return set("tattoo");
    }

    public static ArrayList<String> getStickerSet12() {
        return set("text");
    }

    public static ArrayList<String> getStickerSet13() {
        return set("tie");
    }
}
