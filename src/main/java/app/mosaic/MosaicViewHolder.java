/*
 * Holds one row of the mosaic style list and handles its tap. A tap stores the row position as the
 * adapter's selectedIndex and passes it to the host fragment's setMosaicStyle, where it indexes
 * CELLS. Every row is then rebound so the selection shows.
 */
package app.mosaic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.lanvivan.aiphotogenerator.R;

import app.splash.SplashAdapter;

/**
 * Row of the mosaic style list; a tap selects the row and rebuilds the mosaic layer in that style.
 */
public final class MosaicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final SplashAdapter adapter;

    public final RoundedImageView imageView;

    public MosaicViewHolder(SplashAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.imageView = itemView.findViewById(R.id.splash);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        // A negative position means the row is no longer tied to an item, so the tap is dropped.
        if (position < 0) {
            return;
        }
        adapter.selectedIndex = position;
        ((MosaicFragment) adapter.host).setMosaicStyle(position);
        adapter.notifyDataSetChanged();
    }
}
