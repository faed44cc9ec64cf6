/*
 * Feeds the filter list: the row at each index shows the thumbnail and name at that same index,
 * and the row at selectedPosition gets an accent border. Taps are handled by
 * FilterItemClickListener, which updates selectedPosition and calls notifyDataSetChanged so every
 * row rebinds with the new border.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvivan.aiphotogenerator.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.List;

import app.util.AppUtils;
import androidx.recyclerview.widget.RecyclerView;

public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List bitmaps;
    public final List filterItems;
    public final Context context;
    public final int borderWidth;
    public final FilterApplier listener;
    public int selectedPosition = 0;

    public FilterAdapter(List bitmaps, FilterApplier listener, Context context, List filterItems) {

        this.listener = listener;
        this.bitmaps = bitmaps;
        this.context = context;
        this.filterItems = filterItems;
        // Converted once here from 3 dp to pixels and reused on every bind.
        this.borderWidth = AppUtils.dpToPx(context, 3);
    }

    @Override
    public final int getItemCount() {

        // The count comes from bitmaps alone, so filterItems needs at least as many entries or
        // get(position) on it throws.
        return this.bitmaps.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        FilterViewHolder filterViewHolder = (FilterViewHolder) viewHolder;
        filterViewHolder.nameView.setText(((FilterItem) this.filterItems.get(position)).name);

        Bitmap bitmap = (Bitmap) this.bitmaps.get(position);

        RoundedImageView imageView = filterViewHolder.imageView;
        imageView.setImageBitmap(bitmap);

        int colorAccent = this.context.getResources().getColor(R.color.colorAccent);

        imageView.setBorderColor(colorAccent);

        // Both branches use the same 3 dp border width; unselected rows get color 0, which is
        // fully transparent, so thumbnails do not shift when the selection moves.
        if (this.selectedPosition == position) {
            imageView.setBorderColor(colorAccent);
            imageView.setBorderWidth(this.borderWidth);

        } else {
            imageView.setBorderColor(0);
            imageView.setBorderWidth(this.borderWidth);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_filter_view, parent, false);
        return new FilterViewHolder(this, view);
    }
}
