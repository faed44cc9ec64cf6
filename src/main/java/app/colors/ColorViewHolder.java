/*
 * Handles a tap on a colour square: it makes that square the adapter's selection and passes its
 * colour string to the listener.
 */
package app.colors;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.aiphotogenerator.R;

public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ColorAdapter adapter;

    public final View colorSquare;

    public final View colorWrap;

    public ColorViewHolder(ColorAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.colorSquare = itemView.findViewById(R.id.colorSquare);
        this.colorWrap = itemView.findViewById(R.id.colorWrap);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        // A negative position (NO_POSITION) means the row is not laid out yet, so the tap is
        // ignored.
        if (position < 0) {
            return;
        }
        adapter.selectedIndex = position;
        // Rebinding every row moves the border from the old square to the new one.
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onColorChanged((String) adapter.colors.get(position));
        }
    }
}
