/*
 * On a tap on a filter row, records the row as selected, passes its filter to the listener, and
 * rebinds all rows to move the border.
 */
package app.filter;

import android.view.View;

public final class FilterItemClickListener implements View.OnClickListener {

    public final FilterViewHolder holder;

    public FilterItemClickListener(FilterViewHolder holder) {
        this.holder = holder;
    }

    public void onClick(View view) {

        FilterAdapter adapter = holder.adapter;

        adapter.selectedPosition = holder.getAdapterPosition();

        adapter.listener.applyFilter(((FilterItem) adapter.filterItems.get(adapter.selectedPosition)).filter);
        adapter.notifyDataSetChanged();
    }
}
