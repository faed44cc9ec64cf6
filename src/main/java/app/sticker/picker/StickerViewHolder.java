package app.sticker.picker;

import android.view.View;
import android.widget.ImageView;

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
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The bitmap is loaded again on click, not reused from binding. The item at getAdapterPosition() must be a
        // String that BitmapAssets can load.
        adapter.listener.onBitmapReady(BitmapAssets.load(adapter.context, (String) adapter.items.get(getAdapterPosition())));
    }
}
