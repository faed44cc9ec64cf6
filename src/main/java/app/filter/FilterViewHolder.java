package app.filter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.siyamed.shapeimageview.RoundedImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Thumbnail and name views for one filter row.
 */
public final class FilterViewHolder extends RecyclerView.ViewHolder {

    public final FilterAdapter adapter;
    public final RoundedImageView imageView;
    public final TextView nameView;

    /**
     * The casts assume the layout declares these view types, or they throw ClassCastException.
     */
    public FilterViewHolder(FilterAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        View imageView = view.findViewById(com.lanvivan.aiphotogenerator.R.id.imgFilterView);
        this.imageView = (RoundedImageView) imageView;

        View nameView = view.findViewById(com.lanvivan.aiphotogenerator.R.id.txtFilterName);
        this.nameView = (TextView) nameView;

        // Looked up but not kept.
        ConstraintLayout constraintLayout = view.findViewById(com.lanvivan.aiphotogenerator.R.id.wrapFilterItem);

        // Position is read at click time, so a recycled holder still reports its current row.
        view.setOnClickListener(new FilterItemClickListener(this));
    }
}
