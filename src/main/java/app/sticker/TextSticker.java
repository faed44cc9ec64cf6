/*
 * Renders text as a sticker: the constructor sizes the paint in sp, takes the widest line as the
 * layout width and centres the lines, and draw applies the sticker matrix, padding and alpha
 * before drawing.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import text.TextStickerData;

/**
 * A sticker that shows the text of a TextStickerData, centred, one line per line of the text.
 */
public class TextSticker extends Sticker {
    public final Context context;
    public final TextStickerData textData;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final StaticLayout layout;
    public final int padding;

    public TextSticker(Context context, TextStickerData textData) {
        this.context = context;
        this.textData = textData;
        textPaint.setColor(textData.textColor);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textData.textSize, context.getResources().getDisplayMetrics()));
        String text = textData.text == null ? "" : textData.text;
        int width = 1;
        // Limit -1 keeps trailing empty lines; the widest line, rounded up and at least 1px, sets
        // the width.
        for (String line : text.split("\n", -1)) {
            width = Math.max(width, (int) Math.ceil(textPaint.measureText(line)));
        }
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width).setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        // A quarter of the pixel text size, e.g. 32px text gives 8px on each side.
        padding = Math.round(textPaint.getTextSize() / 4.0f);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        canvas.translate(padding, padding);
        // setColor also resets alpha from the colour, so setAlpha must follow it.
        textPaint.setColor(textData.textColor);
        textPaint.setAlpha(alpha);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        // e.g. a 120px layout plus 2 × 8px padding gives 136.
        return layout.getWidth() + 2 * padding;
    }

    @Override
    public int getHeight() {
        return layout.getHeight() + 2 * padding;
    }
}
