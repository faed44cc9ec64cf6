package app.sticker.picker;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TabViewHolder extends RecyclerView.ViewHolder {
    public final TextTabAdapter adapter;
    public final TextView title;

    public TabViewHolder(TextTabAdapter adapter, AutoLineHeightTextView title) {
        super(title);
        this.adapter = adapter;
        this.title = title;

        // The listener keeps this holder and calls getAdapterPosition() when clicked, not when it is built.
        title.setOnClickListener(new TabClickListener(this));
    }
}
