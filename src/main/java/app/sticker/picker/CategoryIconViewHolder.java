/*
 * Holds the image view of one type-0 icon tab. It attaches a click listener that keeps this
 * holder, so a tap moves the pager to whatever position the holder has at click time.
 */
package app.sticker.picker;

import android.view.View;
import android.widget.ImageView;

import com.lanvivan.aiphotogenerator.R;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryIconViewHolder extends RecyclerView.ViewHolder {
    public final CategoryIconAdapter adapter;
    public final ImageView icon;

    public CategoryIconViewHolder(CategoryIconAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        icon = itemView.findViewById(R.id.image);

        itemView.setOnClickListener(new PagerItemClickListener(this));
    }
}
