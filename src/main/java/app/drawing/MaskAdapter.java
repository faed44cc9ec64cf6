/*
 * Lists the mask textures in a RecyclerView, and a tap picks the texture the drawing view paints
 * mask strokes with. The constructor loads the textures once. Binding reads selectedIndex to draw
 * the border, and the click listener writes it, passes that texture to the drawing view and
 * rebinds all rows.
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
 * Mask textures of the brush panel; a tap makes the row's texture the one mask strokes paint.
 */
public final class MaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int MASK_COUNT = 6;

    public final List masks;
    public final DrawingView drawingView;
    public int selectedIndex = 0;

    public MaskAdapter(Context context, DrawingView drawingView) {
        this.masks = getMasks(context);
        this.drawingView = drawingView;
    }

    /**
     * Mask n is the asset brush_mask/mask_n.png.
     */
    public static List getMasks(Context context) {
        ArrayList masks = new ArrayList();
        for (int n = 1; n <= MASK_COUNT; n++) {
            Bitmap bitmap = BitmapAssets.load(context, "brush_mask/mask_" + n + ".png");
            // A mask that fails to load is left out of the list, so the list can be shorter than
            // MASK_COUNT and positions shift. For example, if mask_2 fails, row 1 shows mask_3.
            if (bitmap != null) {
                masks.add(bitmap);
            }
        }
        return masks;
    }

    @Override
    public final int getItemCount() {
        return masks.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = holder.itemView.findViewById(R.id.mask_image);
        imageView.setImageBitmap((Bitmap) masks.get(position));
        imageView.setBackgroundResource(position == selectedIndex ? R.drawable.border_view : 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mask, parent, false);
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {};
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // A negative adapter position means the row is no longer bound to an item, so the tap
            // is dropped.
            if (position < 0) {
                return;
            }
            selectedIndex = position;
            drawingView.setCurrentMask((Bitmap) masks.get(position));
            // Rebinds all rows so the border moves to the new selection.
            notifyDataSetChanged();
        });
        return holder;
    }
}
