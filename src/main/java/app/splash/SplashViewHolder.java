/*
 * Binds one splash thumbnail row and handles its click. The click records the row as selected in
 * the adapter, adds the matching MaskShadowPair to the host's splash view as a sticker, and asks
 * the adapter to rebind so the highlight moves.
 */
package app.splash;

import android.view.View;

import com.lanvivan.aiphotogenerator.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

import androidx.recyclerview.widget.RecyclerView;
import app.sticker.MaskShadowPair;

public final class SplashViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final SplashAdapter adapter;
    public final RoundedImageView imageView;


    public SplashViewHolder(SplashAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.imageView = itemView.findViewById(R.id.splash);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int position = this.getAdapterPosition();
        SplashAdapter splashAdapter = this.adapter;
        splashAdapter.selectedIndex = position;
        // getAdapterPosition can be negative while the adapter is updating; -1 becomes 0, and a
        // position past the end becomes size minus 1, so the get below stays in range.
        if (position < 0) {
            splashAdapter.selectedIndex = 0;
        }

        if (splashAdapter.selectedIndex >= splashAdapter.items.size()) {
            splashAdapter.selectedIndex = splashAdapter.items.size() - 1;
        }

        SplashFragment host = (SplashFragment) splashAdapter.host;
        MaskShadowPair maskShadowPair = ((SplashItem) splashAdapter.items.get(splashAdapter.selectedIndex)).item;
        host.splashView.addSticker(maskShadowPair);
        // Rebinding every row is what moves the accent border from the old selection to the new
        // one.
        splashAdapter.notifyDataSetChanged();
    }
}
