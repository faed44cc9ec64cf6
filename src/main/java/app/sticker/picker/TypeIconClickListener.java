/*
 * Moves the pager to the tapped type icon's adapter position, read at click time;
 * TypeIconViewHolder attaches it.
 */
package app.sticker.picker;

import android.view.View;

public final class TypeIconClickListener implements View.OnClickListener {
    public final TypeIconViewHolder holder;

    public TypeIconClickListener(TypeIconViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.pager.setCurrentItem(holder.getAdapterPosition());
    }
}
