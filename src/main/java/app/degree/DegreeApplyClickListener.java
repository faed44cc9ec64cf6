package app.degree;

import android.view.View;

import adapters.DegreeAdapter;

import com.lanvivan.aiphotogenerator.Nav.EditImageNav;

public final class DegreeApplyClickListener implements View.OnClickListener {

    public final DegreeViewHolder holder;

    public DegreeApplyClickListener(DegreeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        DegreeAdapter adapter = holder.adapter;
        // The clicked row becomes the selection before the item is read, so the lookup below uses
        // this row's position.
        adapter.selectedPosition = holder.getAdapterPosition();
        DegreeItem item = (DegreeItem) adapter.items.get(adapter.selectedPosition);
        // Maps the value from [minValue, maxValue] onto the seek bar's -50..50 range.
        // Rounded, so the value the bar set comes back to the same tick.
        ((EditImageNav) adapter.listener).degreeSeekBar.setCurrentDegrees(Math.round((item.value - item.minValue) / ((item.maxValue - (item.minValue + item.maxValue) / 2.0F) / 50.0F)) - 50);
        // Rebinds the list so the new selection is drawn.
        adapter.notifyDataSetChanged();
    }
}
