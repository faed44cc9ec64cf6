/*
 * Text view for tab titles that, when built with the three-argument constructor, also takes its
 * line height from any text appearance applied later. Two static helpers support it. One builds a
 * two-state color list for selected and default text. The other resolves a pixel size from the
 * first usable attribute index, following theme references.
 */
package app.sticker.picker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.resources.MaterialAttributes;
import com.lanvivan.aiphotogenerator.R;

import androidx.appcompat.widget.AppCompatTextView;

public final class AutoLineHeightTextView extends AppCompatTextView {
    // 1 when setTextAppearance also applies the line height of the appearance
    public final int variant;

    /**
     * ColorStateList uses the first spec that matches, and EMPTY_STATE_SET matches every state, so
     * the selected entry must come first or it would never be picked.
     */
    public static ColorStateList createColorStateList(int defaultColor, int selectedColor) {
        final int[][] states = new int[2][];
        final int[] colors = new int[2];
        int index = 0;
        states[index] = SELECTED_STATE_SET;
        colors[index] = selectedColor;
        index++;
        states[index] = EMPTY_STATE_SET;
        colors[index] = defaultColor;

        return new ColorStateList(states, colors);
    }

    /**
     * Tries each index in order and stops at the first size of zero or more; -1 means none gave
     * one. A TYPE_ATTRIBUTE value is a theme reference, so it is looked up through the context's
     * theme. Example: if the first index is unset, getValue is false, getDimensionPixelSize
     * returns -1 and the loop tries the second.
     */
    public static int resolveDimensionPixelSize(Context context, TypedArray attrs, int... resIds) {
        int ret = -1;
        for (int index = 0; index < resIds.length && ret < 0; index++) {
            int resId = resIds[index];
            final TypedValue temp = new TypedValue();
            if (attrs.getValue(resId, temp) && temp.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray sizeStyle = context.getTheme().obtainStyledAttributes(new int[]{temp.data});
                ret = sizeStyle.getDimensionPixelSize(0, -1);
                sizeStyle.recycle();
            } else {
                ret = attrs.getDimensionPixelSize(resId, -1);
            }
        }
        return ret;
    }

    public AutoLineHeightTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        variant = 0;
    }

    public AutoLineHeightTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        variant = 1;
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // The theme flag counts as true when unset. The android:lineHeight index is tried before
        // the lineHeight one, and a result of -1 leaves the current line height unchanged.
        if (variant == 1 && MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray textAppearance = context.getTheme().obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
            int lineHeight = resolveDimensionPixelSize(getContext(), textAppearance, R.styleable.MaterialTextAppearance_android_lineHeight, R.styleable.MaterialTextAppearance_lineHeight);
            textAppearance.recycle();

            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}
