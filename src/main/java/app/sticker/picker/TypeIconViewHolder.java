package app.sticker.picker;

import android.view.View;
import android.widget.ImageView;

import com.lanvivan.aiphotogenerator.R;

import z1.r0_2;

public final class TypeIconViewHolder extends r0_2 {
    public final CategoryIconAdapter adapter;
    public final ImageView icon;

    public TypeIconViewHolder(CategoryIconAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        icon = itemView.findViewById(R.id.image);

        // Used when type is not 0. The view lookup matches CategoryIconViewHolder; only the
        // listener class differs.
        itemView.setOnClickListener(new TypeIconClickListener(this));
    }
}
