/*
 * Holds the image view of an icon tab for any adapter type other than 0. It attaches a
 * TypeIconClickListener bound to this holder, so a tap moves the adapter's ViewPager.
 */
package app.sticker.picker;

import android.view.View;
import android.widget.ImageView;

import com.lanvivan.aiphotogenerator.R;

import androidx.recyclerview.widget.RecyclerView;

public final class TypeIconViewHolder extends RecyclerView.ViewHolder {
    public final CategoryIconAdapter adapter;
    public final ImageView icon;

    public TypeIconViewHolder(CategoryIconAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        icon = itemView.findViewById(R.id.image);

        itemView.setOnClickListener(new TypeIconClickListener(this));
    }
}
