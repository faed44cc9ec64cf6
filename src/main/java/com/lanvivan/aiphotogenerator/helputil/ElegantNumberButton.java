/*
 * Builds a "- number +" counter in code from three TextViews laid out in a row. Both buttons step
 * the value by one through setNumber, which clamps it to rangeStart..rangeEnd, updates the text,
 * and reports only real changes to the listener.
 */
package com.lanvivan.aiphotogenerator.helputil;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvivan.aiphotogenerator.R;

/**
 * A "- number +" counter. The value stays within rangeStart..rangeEnd; every change is reported
 * to the value-change listener.
 */
public class ElegantNumberButton extends LinearLayout implements View.OnClickListener {

    public interface OnValueChangeListener {
        void onValueChange(ElegantNumberButton view, int oldValue, int newValue);
    }

    public int rangeStart = 0;

    public int rangeEnd = 10;

    /**
     * Also the first text shown; it is not checked against the range until the next setNumber.
     */
    public int value = 3;

    public final TextView subtractButton;

    public final TextView numberView;

    public final TextView addButton;

    public OnValueChangeListener listener;

    public ElegantNumberButton(Context context) {
        this(context, null);
    }

    public ElegantNumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        subtractButton = makeText(context, R.id.subtract_btn, "\u2212");
        numberView = makeText(context, R.id.number_counter, String.valueOf(value));
        // Children are added in call order, which fixes the left-to-right order of minus, number
        // and plus.
        addButton = makeText(context, R.id.add_btn, "+");
        subtractButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    private TextView makeText(Context context, int id, String text) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setGravity(Gravity.CENTER);
        // 8dp of vertical padding and 16dp of horizontal padding, converted to pixels.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setNumber(int number) {
        int oldValue = value;
        // Changing rangeStart or rangeEnd does not re-clamp the current value. Example: at 10 with
        // rangeEnd 10, pressing + gives 11, which is clamped back to 10.
        value = Math.max(rangeStart, Math.min(rangeEnd, number));
        numberView.setText(String.valueOf(value));
        // The text is always rewritten, but the listener hears only a real change, so pressing
        // against a limit reports nothing.
        if (value != oldValue && listener != null) {
            listener.onValueChange(this, oldValue, value);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == addButton) {
            setNumber(value + 1);
        } else {
            setNumber(value - 1);
        }
    }
}
