/*
 * Adapter for the collage bottom bars, where kind 0 lists layouts and kind 1 lists aspect ratios.
 * A tap calls select, which applies the choice to nav.puzzleView, stores selectedPosition and
 * rebinds the list. The selected row draws highlighted: a layout preview is painted in the accent
 * colour, and a ratio uses its _click icon.
 */
package puzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.aiphotogenerator.Nav.CollageMakerNav;
import com.lanvivan.aiphotogenerator.R;

import java.util.List;

/**
 * Kind 0 lists the layouts for the collage's photo count, kind 1 the aspect ratios; a tap applies
 * the choice to the puzzle view.
 */
public class PuzzleOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * RATIOS, RATIO_ICONS and RATIO_ICONS_SELECTED are parallel arrays of the same length, matched
     * by index, so they must be edited together.
     */
    public static final float[] RATIOS = {0f, 1f, 4f / 3f, 3f / 4f, 5f / 4f, 4f / 5f, 3f / 2f, 2f / 3f, 9f / 16f, 16f / 9f};
    public static final int[] RATIO_ICONS = {R.drawable.crop_free, R.drawable.ratio_1_1, R.drawable.ratio_4_3, R.drawable.ratio_3_4, R.drawable.ratio_5_4, R.drawable.ratio_4_5, R.drawable.ratio_3_2, R.drawable.ratio_2_3, R.drawable.ratio_9_16, R.drawable.ratio_16_9};
    public static final int[] RATIO_ICONS_SELECTED = {R.drawable.crop_free_click, R.drawable.ratio_1_1_click, R.drawable.ratio_4_3_click, R.drawable.ratio_3_4_click, R.drawable.ratio_5_4_click, R.drawable.ratio_4_5_click, R.drawable.ratio_3_2_click, R.drawable.ratio_2_3_click, R.drawable.ratio_9_16_click, R.drawable.ratio_16_9_click};

    public final CollageMakerNav nav;
    public final int kind;
    public final List<PuzzleLayout> layouts;
    /**
     * Starts at 0, so the first entry shows as selected before any tap, even though nothing has
     * been applied to the puzzle view yet.
     */
    public int selectedPosition;

    public PuzzleOptionAdapter(CollageMakerNav nav, int kind, List<PuzzleLayout> layouts) {
        this.nav = nav;
        this.kind = kind;
        this.layouts = layouts;
    }

    @Override
    public int getItemCount() {
        // Kind 0 needs layouts to be non-null; kind 1 never reads it.
        return kind == 0 ? layouts.size() : RATIOS.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView image = holder.itemView.findViewById(R.id.pieceImage);
        boolean selected = position == selectedPosition;
        if (kind == 0) {
            image.setImageBitmap(preview(layouts.get(position), selected));
        } else {
            image.setImageResource(selected ? RATIO_ICONS_SELECTED[position] : RATIO_ICONS[position]);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_piece, parent, false)) {};
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition can return -1 while the list is changing; the range check in
                // select ignores it.
                select(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    public void select(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        if (kind == 0) {
            nav.puzzleView.setPuzzleLayout(layouts.get(position));
        } else {
            nav.puzzleView.setAspectRatio(RATIOS[position]);
        }
        selectedPosition = position;
        // A full rebind redraws both the old and the new selection; for kind 0 this regenerates
        // every preview bitmap.
        notifyDataSetChanged();
    }

    public Bitmap preview(PuzzleLayout layout, boolean selected) {
        // Each area is inset 3 px on every side in a 96 px square; for example, the area
        // (0,0,0.5,1) draws at (3,3,45,93), leaving 6 px gaps between neighbours.
        int size = 96;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(selected ? nav.getResources().getColor(R.color.colorAccent) : Color.GRAY);
        for (RectF area : layout.areas) {
            canvas.drawRect(area.left * size + 3, area.top * size + 3, area.right * size - 3, area.bottom * size - 3, paint);
        }
        return bitmap;
    }
}
