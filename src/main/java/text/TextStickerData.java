package text;

import android.graphics.Color;

/**
 * What a text sticker shows: its text and style.
 */
public class TextStickerData {
    public String text;
    /**
     * New stickers start as white text at 32 sp until the caller changes them.
     */
    public int textColor = Color.WHITE;
    /**
     * Text size in sp.
     */
    public float textSize = 32.0f;

    public TextStickerData(String text) {
        this.text = text;
    }
}
