// Stand-in for emoji2's EmojiMetadata (font source, glyph index, metadata table).
package app.span;

import app.font.FontSource;
import app.font.FontTable;

public class Rasterizer {
    public final FontSource fontSource;
    public final int index;
    public final FontTable table;

    public Rasterizer(FontSource fontSource, int index, FontTable table) {
        this.fontSource = fontSource;
        this.index = index;
        this.table = table;
    }

    public FontTable getFontTable() {
        return table;
    }
}
