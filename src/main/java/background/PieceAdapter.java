/*
 * Lists background choices and applies the tapped one to the collage: binding draws each
 * ImageHolder as a colour, drawable or resource, select sets the matching puzzle background and
 * moves the highlight, and bitmap drawables are shrunk and blurred before use.
 */
package background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.aiphotogenerator.Nav.CollageMakerNav;
import com.lanvivan.aiphotogenerator.R;

import java.util.ArrayList;

import app.filter.BitmapUtil;

/**
 * Background choices of the collage: colours, gradient resources or blurred piece photos. A tap
 * sets the puzzle background and moves the selection frame.
 */
public class PieceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds ImageHolder objects; each is cast on bind and on select.
     */
    public ArrayList items;
    public Context context;
    public CollageMakerNav nav;
    /**
     * -1 highlights no row.
     */
    public int selectedPosition;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PieceHolder pieceHolder = (PieceHolder) holder;
        ImageHolder item = (ImageHolder) items.get(position);
        if (item.isColor) {
            pieceHolder.image.setImageDrawable(new ColorDrawable(item.color));
        } else if (item.drawable != null) {
            pieceHolder.image.setImageDrawable(item.drawable);
        } else {
            // Neither colour nor drawable: color holds a drawable resource id.
            pieceHolder.image.setImageResource(item.color);
        }
        pieceHolder.itemView.setBackgroundColor(position == selectedPosition ? context.getResources().getColor(R.color.colorAccent) : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PieceHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.row_piece, parent, false));
    }

    public void select(int position) {
        // Out-of-range positions, such as the -1 RecyclerView gives for a row being removed, are
        // ignored.
        if (position < 0 || position >= items.size()) {
            return;
        }
        ImageHolder item = (ImageHolder) items.get(position);
        if (item.isColor) {
            nav.puzzleView.setBackgroundColor(item.color);
        } else if (item.drawable != null) {
            nav.puzzleView.setBackground(blurred(item.drawable));
        } else {
            nav.puzzleView.setBackgroundResource(item.color);
        }
        selectedPosition = position;
        // Rebinds every row so the old highlight clears and the new one shows.
        notifyDataSetChanged();
    }

    // A small copy is blurred and stretched over the view, which softens it further.
    public Drawable blurred(Drawable drawable) {
        // Drawables without a bitmap are returned unchanged.
        if (!(drawable instanceof BitmapDrawable)) {
            return drawable;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        // Longest side capped at 200px; e.g. 1000x800 gives scale 0.2 and 200x160, while 150x100
        // keeps scale 1.
        float scale = Math.min(1f, 200f / Math.max(source.getWidth(), source.getHeight()));
        // Each side is at least 1px, since a bitmap cannot be scaled to zero size.
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)), Math.max(1, Math.round(source.getHeight() * scale)), true);
        return new BitmapDrawable(context.getResources(), BitmapUtil.blurBitmap(small, 8f));
    }
}
