/*
 * A ratio row whose tap sets the adapter's selection, redraws every row so only the new one shows
 * its selected icon, and reports that ratio if a listener is set.
 */
package app.ratio;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.aiphotogenerator.R;

public final class FixedRatioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final FixedRatioAdapter adapter;

    public final ImageView icon;

    public FixedRatioViewHolder(FixedRatioAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.icon = itemView.findViewById(R.id.imgRatio);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        // A negative position means the holder has no current place in the adapter, so the tap is
        // dropped.
        if (position < 0) {
            return;
        }
        adapter.selectedIndex = position;
        // Rebinding all rows turns the previous selection back to its normal icon.
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onRatioChanged(adapter.ratios.get(position));
        }
    }
}
