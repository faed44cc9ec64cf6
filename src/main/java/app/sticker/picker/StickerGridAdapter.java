package app.sticker.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanvivan.aiphotogenerator.R;
import com.bumptech.glide.b_2;
import com.bumptech.glide.j;

import java.util.ArrayList;
import java.util.List;

import assets.BitmapAssets;
import i5.e_2;
import s4.l_2;
import androidx.recyclerview.widget.RecyclerView;

public final class StickerGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Raw list; every entry is cast to String when it is bound or clicked.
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
        // Any failure while loading or building the request is swallowed. The cell then gets no
        // new image and the list keeps running.
        try {
            Bitmap bitmap = BitmapAssets.load(context, (String) items.get(position));
            j request = b_2.d(context).k(Drawable.class).E(bitmap);
            l_2 strategy = l_2.b;
            e_2 options = (e_2) new e_2().d(strategy);
            request.a(options).C(viewHolder.image);
        } catch (Exception ignored) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(this, LayoutInflater.from(context).inflate(R.layout.sticker_item, parent, false));
    }
}
