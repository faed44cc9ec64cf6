package app.colors;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.lanvivan.aiphotogenerator.R;

import java.util.ArrayList;

import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;
import app.view.LayoutUtil;

/**
 * Colour squares from "#RRGGBB" / "#AARRGGBB" strings; a tap reports the colour to the listener.
 */
public class ColorAdapter extends RecyclerAdapter {

    public ArrayList colors;

    public Context context;

    public OnColorChangedListener listener;

    public int selectedIndex;

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(this, LayoutUtil.inflate(parent, R.layout.tools_color_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ColorViewHolder colorHolder = (ColorViewHolder) holder;
        colorHolder.colorSquare.setBackgroundColor(Color.parseColor((String) colors.get(position)));
        colorHolder.colorWrap.setBackgroundResource(position == selectedIndex ? R.drawable.border_view : R.drawable.border_transparent_view);
    }
}
