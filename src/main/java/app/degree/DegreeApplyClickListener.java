package app.degree;

import android.view.View;

import adapters.DegreeAdapter;

import com.lanvivan.aiphotogenerator.Nav.EditImageNav;

import java.util.ArrayList;

public final class DegreeApplyClickListener implements View.OnClickListener {

    public final DegreeViewHolder holder;

    public DegreeApplyClickListener(DegreeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        DegreeViewHolder viewHolder = holder;
        DegreeAdapter selectingAdapter = viewHolder.adapter;
        // The clicked row becomes the selection before the item is read, so the lookup below uses
        // this row's position.
        selectingAdapter.selectedPosition = viewHolder.getAdapterPosition();
        DegreeAdapter adapter = viewHolder.adapter;
        DegreeListener listener = (DegreeListener) adapter.listener;
        Object items = adapter.items;
        DegreeItem item = (DegreeItem) ((ArrayList) items).get(adapter.selectedPosition);
        // Maps the value from [minValue, maxValue] onto the seek bar's -50..50 range.
        // Rounded, so the value the bar set comes back to the same tick.
        ((EditImageNav) listener).degreeSeekBar.setCurrentDegrees(Math.round((item.value - item.minValue) / ((item.maxValue - (item.minValue + item.maxValue) / 2.0F) / 50.0F)) - 50);
        // Rebinds the list so the new selection is drawn.
        adapter.notifyDataSetChanged();
    }
}
