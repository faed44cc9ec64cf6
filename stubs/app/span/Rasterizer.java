// Stand-in for emoji2's EmojiMetadata (font source, glyph index, metadata table).
package app.span;

import com.google.android.gms.internal.ads.zr;

import app.font.FontTable;

public class Rasterizer {
    public final zr fontSource;
    public final int index;
    public final FontTable table;

    public Rasterizer(zr fontSource, int index, FontTable table) {
        this.fontSource = fontSource;
        this.index = index;
        this.table = table;
    }

    public FontTable getFontTable() {
        return table;
    }
}
