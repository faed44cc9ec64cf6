/*
 * Tests TextRasterSpan, a span that measures and draws one glyph from a FontSource through a
 * Rasterizer. Also tests PrecomputedSpanFactory's check for precomputed text. The glyph's stored
 * size comes from a small hand-built FontTable buffer. Drawing is compared pixel by pixel with
 * plain drawText of the expected characters, in the expected typeface.
 */
package app.span;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.PrecomputedText;
import android.text.SpannableString;
import android.text.TextPaint;

import androidx.core.text.PrecomputedTextCompat;

import app.font.FontSource;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.font.FontTable;

@RunWith(RobolectricTestRunner.class)
public class TextRasterSpanTest {

  /**
   * With a typeface, it draws "XY" directly at the same origin (10, 45) to make a reference
   * bitmap. With null, it puts the span over a single character and lets the span draw itself on a
   * 120x60 canvas.
   */
  private static Bitmap draw(TextRasterSpan span, TextPaint paint, Typeface plain) {
    Bitmap bitmap = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    if (plain != null) {
      paint = new TextPaint(paint);
      paint.setTypeface(plain);
      canvas.drawText("XY", 10, 45, paint);
    } else {
      SpannableString text = new SpannableString("E");
      text.setSpan(span, 0, 1, 0);
      span.draw(canvas, text, 0, 1, 10, 0, 45, 60, paint);
    }
    return bitmap;
  }

  @Test
  public void measuresScaledGlyphAndDrawsItWithItsTypeface() {
    TextPaint paint = new TextPaint();
    paint.setTextSize(40);
    paint.setTypeface(Typeface.MONOSPACE);
    // The font height is descent - ascent from these metrics, and the stored height is set to
    // twice that.
    Paint.FontMetricsInt fm = paint.getFontMetricsInt();
    // Flatbuffer: vtable at 0 (field 12 = width, 14 = height), table at 16. Stored height is twice
    // the font height, so the scale is 0.5 and width 60 measures 30.
    ByteBuffer buffer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
    // The entries 4 and 6 at offsets 12 and 14 are positions relative to the table at 16, so the
    // width sits at 20 and the height at 22.
    buffer.putShort(0, (short) 16).putShort(12, (short) 4).putShort(14, (short) 6).putInt(16, 16)
        .putShort(20, (short) 60).putShort(22, (short) (2 * (fm.descent - fm.ascent)));
    FontTable table = new FontTable();
    table.buffer = buffer;
    table.position = 16;
    FontSource font = new FontSource();
    font.typeface = Typeface.create(Typeface.SERIF, Typeface.BOLD);
    font.glyphChars = "abXY".toCharArray();
    TextRasterSpan span = new TextRasterSpan(new Rasterizer(font, 1, table));
    Paint.FontMetricsInt out = new Paint.FontMetricsInt();
    // getSize returns the scaled width and copies the paint's ascent into out.
    assertEquals(30, span.getSize(paint, "E", 0, 1, out));
    assertEquals(fm.ascent, out.ascent);

    // Glyph 1 is chars 2..3 ("XY") in the rasterizer's typeface; the paint keeps its own.
    Bitmap drawn = draw(span, paint, null);
    // After drawing, the paint must still carry its own typeface.
    assertSame(Typeface.MONOSPACE, paint.getTypeface());
    assertTrue(drawn.sameAs(draw(span, paint, (Typeface) font.typeface)));
    // The output differs from a MONOSPACE drawing, which shows the span really switched typeface.
    assertFalse(drawn.sameAs(draw(span, paint, Typeface.MONOSPACE)));

    // A background colour fills the measured advance only.
    paint.bgColor = Color.RED;
    drawn = draw(span, paint, null);
    // (12, 1) lies inside the 30 px advance, which starts at x = 10. (45, 1) lies past x = 40 and
    // stays transparent.
    assertEquals(Color.RED, drawn.getPixel(12, 1));
    assertEquals(0, drawn.getPixel(45, 1));
  }

  @Test
  public void precomputedTextCountsAsPrecomputed() {
    PrecomputedSpanFactory factory = new PrecomputedSpanFactory(0);
    PrecomputedText.Params params = new PrecomputedText.Params.Builder(new TextPaint()).build();
    // Both the platform PrecomputedText and the compat wrapper count as precomputed; a plain
    // SpannableString does not.
    assertTrue(factory.isPrecomputed(PrecomputedText.create("text", params)));
    assertTrue(factory.isPrecomputed(PrecomputedTextCompat.create("text", new PrecomputedTextCompat.Params(params))));
    assertFalse(factory.isPrecomputed(new SpannableString("text")));
  }
}
