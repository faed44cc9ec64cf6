/*
 * Moves the pager with a smooth scroll to the tapped text tab's position.
 */
package app.sticker.picker;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final TabViewHolder holder;

    public TabClickListener(TabViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, returned when the holder has no current adapter
        // position; such clicks are ignored.
        if (position != -1) {
            holder.adapter.pager.setCurrentItem(position, true);
        }
    }
}
