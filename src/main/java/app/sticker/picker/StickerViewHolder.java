package app.sticker.picker;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvivan.aiphotogenerator.R;

import assets.BitmapAssets;
import androidx.recyclerview.widget.RecyclerView;

public final class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final StickerGridAdapter adapter;
    public final ImageView image;

    public StickerViewHolder(StickerGridAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        image = itemView.findViewById(R.id.txt_vp_item_list);
        RelativeLayout wrapper = itemView.findViewById(R.id.sticker_wrapper);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        StickerGridAdapter gridAdapter = adapter;
        // The bitmap is loaded again on click, not reused from binding. The item at getAdapterPosition() must be a
        // String that BitmapAssets can load.
        gridAdapter.listener.onBitmapReady(BitmapAssets.load(gridAdapter.context, (String) gridAdapter.items.get(getAdapterPosition())));
    }
}
