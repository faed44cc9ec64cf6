/*
 * A row of RatioAdapter that handles its own tap by selecting its ratio and notifying the
 * listener.
 */
package ratio;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.aiphotogenerator.R;

public final class RatioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final RatioAdapter adapter;

    public final ImageView icon;

    public RatioViewHolder(RatioAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.icon = itemView.findViewById(R.id.imgRatio);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        // A position of -1 means the row is being removed or rebound, so the tap is ignored.
        if (position < 0) {
            return;
        }
        RatioItem item = (RatioItem) adapter.ratios.get(position);
        // The selection is stored and the list rebound before the listener runs, so the listener
        // already sees the new selectedRatio.
        adapter.selectedRatio = item;
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onRatioSelected(item);
        }
    }
}
