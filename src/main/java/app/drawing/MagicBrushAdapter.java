/*
 * Lists the magic brushes in a RecyclerView, one row per brush, showing the brush's first stamp
 * and a border on the selected row. The constructor loads the brushes once through
 * getMagicBrushes. selectedIndex is shared: binding reads it to draw the border, and the click
 * listener sets it, hands the brush to the drawing view and rebinds every row.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.aiphotogenerator.R;

import java.util.ArrayList;
import java.util.List;

import assets.BitmapAssets;

/**
 * Magic brushes of the brush panel; a tap makes the row's brush the drawing view's current one.
 */
public final class MagicBrushAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int BRUSH_COUNT = 4;
    public static final int STAMP_COUNT = 3;

    /**
     * Holds MagicBrush objects in brush-number order. A brush is added even when none of its
     * stamps load, so the list always has BRUSH_COUNT entries.
     */
    public final List brushes;
    public final DrawingView drawingView;
    public int selectedIndex = 0;

    public MagicBrushAdapter(Context context, DrawingView drawingView) {
        this.brushes = getMagicBrushes(context);
        this.drawingView = drawingView;
    }

    /**
     * Brush n has its stamps in assets magic_brush/brush_n_1.png .. brush_n_3.png.
     */
    public static List getMagicBrushes(Context context) {
        ArrayList brushes = new ArrayList();
        for (int n = 1; n <= BRUSH_COUNT; n++) {
            ArrayList<Bitmap> stamps = new ArrayList<>();
            for (int k = 1; k <= STAMP_COUNT; k++) {
                // A stamp that fails to load is skipped, so a brush can end up with fewer than
                // STAMP_COUNT stamps, or none.
                Bitmap bitmap = BitmapAssets.load(context, "magic_brush/brush_" + n + "_" + k + ".png");
                if (bitmap != null) {
                    stamps.add(bitmap);
                }
            }
            brushes.add(new MagicBrush(stamps));
        }
        return brushes;
    }

    @Override
    public final int getItemCount() {
        return brushes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MagicBrush magicBrush = (MagicBrush) brushes.get(position);
        ImageView imageView = holder.itemView.findViewById(R.id.magic_brush_image);
        // A brush with no stamps shows an empty image instead of failing on get(0).
        imageView.setImageBitmap(magicBrush.stamps.isEmpty() ? null : magicBrush.stamps.get(0));
        imageView.setBackgroundResource(position == selectedIndex ? R.drawable.border_view : 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_magic_brush, parent, false);
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {};
        view.setOnClickListener(v -> {
            // getAdapterPosition is negative when the row has no current item, for example while
            // it is being removed; the tap is then ignored.
            int position = holder.getAdapterPosition();
            if (position < 0) {
                return;
            }
            selectedIndex = position;
            drawingView.setCurrentMagicBrush((MagicBrush) brushes.get(position));
            // Rebinds every row so the border leaves the old selection and appears on the new one.
            notifyDataSetChanged();
        });
        return holder;
    }
}
