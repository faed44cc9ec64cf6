package app.filter;

import android.view.View;

/**
 * Applies the tapped row's filter and redraws the list to move the highlight.
 */
public final class FilterItemClickListener implements View.OnClickListener {

    public final FilterViewHolder holder;

    public FilterItemClickListener(FilterViewHolder holder) {
        this.holder = holder;
    }

    public void onClick(View view) {

        FilterViewHolder viewHolder = holder;

        int position = viewHolder.getAdapterPosition();
        // Updated before the lookup so the filter name matches the tapped row.
        viewHolder.adapter.selectedPosition = position;

        FilterAdapter adapter = viewHolder.adapter;
        int selectedPosition = adapter.selectedPosition;

        adapter.listener.applyFilter(((FilterItem) adapter.filterItems.get(selectedPosition)).filter);
        viewHolder.adapter.notifyDataSetChanged();
    }
}
