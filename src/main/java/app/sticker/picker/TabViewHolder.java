package app.sticker.picker;

import android.widget.TextView;

import z1.r0_2;

public final class TabViewHolder extends r0_2 {
    public final TextTabAdapter adapter;
    public final TextView title;

    public TabViewHolder(TextTabAdapter adapter, AutoLineHeightTextView title) {
        super(title);
        this.adapter = adapter;
        this.title = title;

        // The listener keeps this holder and calls b() when clicked, not when it is built.
        title.setOnClickListener(new TabClickListener(this));
    }
}
