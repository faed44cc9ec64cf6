// Stand-in for emoji2's MetadataRepo (typeface + glyph chars).
package app.font;

public class FontSource {
    public Object typeface;
    public Object glyphChars;
}
