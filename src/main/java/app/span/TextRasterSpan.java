/*
 * Replacement span that draws one glyph from a Rasterizer, sized to the surrounding text. getSize
 * turns the paint's font height into a scale factor using the height stored in the rasterizer's
 * font table. It stores the scaled glyph width in bgPadding, and draw later reuses that width for
 * the background rectangle. draw then picks a paint that carries the other character styles on the
 * same range. It fills bgColor when one is set and draws the glyph's chars with the rasterizer's
 * typeface.
 */
package app.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;

import app.font.FontSource;

import app.font.FontTable;
import app.util.AppUtils;

/**
 * Replacement span that draws a single glyph with the rasterizer's typeface,
 * scaled to the font height of the surrounding text.
 */
public final class TextRasterSpan extends ReplacementSpan {

    public final Rasterizer rasterizer;
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    /**
     * Set by each getSize call as font height divided by stored glyph height.
     */
    public float scale = 1.0f;
    /**
     * Scaled glyph width from the last getSize call, starting at -1. It is both the span's
     * reported width and the width of the background rectangle in draw, so draw relies on getSize
     * having run first.
     */
    public short bgPadding = -1;
    /**
     * Reused scratch paint, so the caller's paint is never changed when other styles are applied.
     */
    public TextPaint cachedPaint;

    public TextRasterSpan(Rasterizer rasterizer) {
        AppUtils.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt outFontMetrics) {
        Paint.FontMetricsInt fm = fontMetrics;
        paint.getFontMetricsInt(fm);
        // The font height is descent minus ascent. For example, ascent -28 and descent 7 give 35.
        float height = (float) Math.abs(fm.descent - fm.ascent) * 1.00f;
        // scale the stored glyph height (field 14) to the paint's font height
        FontTable heightTable = rasterizer.getFontTable();
        int heightOffset = heightTable.fieldOffset(14);
        // An offset of 0 means the table has no entry for field 14. With a stored height of 70 and
        // a font height of 35, the scale is 0.5.
        scale = height / (heightOffset != 0 ? heightTable.buffer.getShort(heightOffset + heightTable.position) : (short) 0);
        // the stored glyph width (field 12), scaled the same way
        FontTable widthTable = rasterizer.getFontTable();
        int widthOffset = widthTable.fieldOffset(12);
        // Continuing the example, a stored width of 60 times a scale of 0.5 gives bgPadding 30,
        // which getSize returns as the span width.
        bgPadding = (short) (int) ((widthOffset != 0 ? widthTable.buffer.getShort(widthOffset + widthTable.position) : (short) 0) * scale);
        // Copies the paint's vertical metrics unchanged, so the span keeps the line height and
        // only its width is customised.
        if (outFontMetrics != null) {
            outFontMetrics.ascent = fm.ascent;
            outFontMetrics.descent = fm.descent;

            outFontMetrics.top = fm.top;
            outFontMetrics.bottom = fm.bottom;
        }
        return bgPadding;
    }

    @Override
    public void draw(Canvas canvas,
                     CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        // select text paint to use
        TextPaint textPaint = null;
        // bgColor support
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            CharacterStyle[] spans = spanned.getSpans(start, end, CharacterStyle.class);
            // When no style or only this span covers the range, the incoming paint is used as is.
            // A paint that is not a TextPaint leaves textPaint null, and no background is drawn.
            if (spans.length == 0 || (spans.length == 1 && spans[0] == this)) {
                if (paint instanceof TextPaint) textPaint = (TextPaint) paint;
            } else {
                if (cachedPaint == null) {
                    cachedPaint = new TextPaint();
                }
                // Copies the caller's paint and then lets every style on the range, this one
                // included, update the copy, for example to set bgColor.
                cachedPaint.set(paint);
                for (CharacterStyle span : spans) {
                    span.updateDrawState(cachedPaint);
                }
                textPaint = cachedPaint;
            }
        } else {
            if (paint instanceof TextPaint) textPaint = (TextPaint) paint;
        }

        // draw bgColor
        if (textPaint != null && textPaint.bgColor != 0) {
            // The rectangle is bgPadding wide, which matches the width getSize reported.
            float x1 = x + bgPadding;
            int lastColor = textPaint.getColor();
            Paint.Style lastStyle = textPaint.getStyle();
            textPaint.setColor(textPaint.bgColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, top, x1, bottom, textPaint);
            // Style and color are restored because the paint may belong to the caller.
            textPaint.setStyle(lastStyle);
            textPaint.setColor(lastColor);
        }

        SpanManager.getInstance();

        // select correct paint to use
        Paint usePaint = textPaint == null ? paint : textPaint;

        // draw the glyph with the rasterizer's typeface, then restore the paint's own typeface
        FontSource fontSource = rasterizer.fontSource;
        Typeface typeface = (Typeface) fontSource.typeface;
        Typeface lastTypeface = usePaint.getTypeface();
        usePaint.setTypeface(typeface);
        // Draws the two chars at index*2 and index*2+1 of the font source's glyph array. The
        // typeface swap around this call leaves the paint as it was.
        canvas.drawText((char[]) fontSource.glyphChars, rasterizer.index * 2, 2, x, y, usePaint);
        usePaint.setTypeface(lastTypeface);
    }
}
