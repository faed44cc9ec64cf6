/*
 * Holds the thumbnail and name views of one filter row and attaches FilterItemClickListener, which
 * reads the adapter and position back through this holder.
 */
package app.filter;

import android.view.View;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class FilterViewHolder extends RecyclerView.ViewHolder {

    public final FilterAdapter adapter;
    public final RoundedImageView imageView;
    public final TextView nameView;

    /**
     * The lookups assume the layout declares these view types, or they throw ClassCastException.
     */
    public FilterViewHolder(FilterAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        this.imageView = view.findViewById(com.lanvivan.aiphotogenerator.R.id.imgFilterView);
        this.nameView = view.findViewById(com.lanvivan.aiphotogenerator.R.id.txtFilterName);

        // One listener per holder; it calls getAdapterPosition at click time, so a recycled row
        // reports its current position.
        view.setOnClickListener(new FilterItemClickListener(this));
    }
}
