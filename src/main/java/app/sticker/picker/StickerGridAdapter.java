/*
 * Fills a grid with stickers named by the strings in items. Each bind decodes the asset through
 * BitmapAssets and hands the bitmap to Glide for the holder's image. Clicks are handled by
 * StickerViewHolder, which decodes the same item again and passes it to listener.
 */
package app.sticker.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanvivan.aiphotogenerator.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import assets.BitmapAssets;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import androidx.recyclerview.widget.RecyclerView;

public final class StickerGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Raw list whose every element is cast to String, so each must be a name that BitmapAssets can
     * load.
     */
    public final List items;

    public final BitmapCallback listener;

    public StickerGridAdapter(Context context, ArrayList items, BitmapCallback listener) {
        this.context = context;
        this.items = items;
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder viewHolder = (StickerViewHolder) holder;
        Context context = this.context;
        // Any failure while decoding or building the request ends this bind silently, and no image
        // request is made for the holder.
        try {
            Bitmap bitmap = BitmapAssets.load(context, (String) items.get(position));
            RequestBuilder<Drawable> request = Glide.with(context).as(Drawable.class).load(bitmap);
            // With disk caching off, Glide writes nothing to its disk cache for these bitmaps.
            DiskCacheStrategy strategy = DiskCacheStrategy.NONE;
            RequestOptions options = new RequestOptions().diskCacheStrategy(strategy);
            request.apply(options).into(viewHolder.image);
        } catch (Exception ignored) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(this, LayoutInflater.from(context).inflate(R.layout.sticker_item, parent, false));
    }
}
