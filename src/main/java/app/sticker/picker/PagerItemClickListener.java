/*
 * Moves the adapter's ViewPager to the clicked holder's adapter position, read when the click
 * happens rather than when the listener is built.
 */
package app.sticker.picker;

import android.view.View;

public final class PagerItemClickListener implements View.OnClickListener {
    public final CategoryIconViewHolder holder;

    public PagerItemClickListener(CategoryIconViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.pager.setCurrentItem(holder.getAdapterPosition());
    }
}
