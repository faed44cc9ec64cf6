/*
 * Shows one square per colour string and frames the square at selectedIndex with a border. colors,
 * context and listener are set by the creator before use, and each ColorViewHolder gets this
 * adapter so it can report taps.
 */
package app.colors;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.aiphotogenerator.R;

import java.util.ArrayList;

import app.view.LayoutUtil;

/**
 * Colour squares from "#RRGGBB" / "#AARRGGBB" strings; a tap reports the colour to the listener.
 */
public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList colors;

    public Context context;

    public OnColorChangedListener listener;

    public int selectedIndex;

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(this, LayoutUtil.inflate(parent, R.layout.tools_color_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorHolder = (ColorViewHolder) holder;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // entry must be a valid colour.
        colorHolder.colorSquare.setBackgroundColor(Color.parseColor((String) colors.get(position)));
        colorHolder.colorWrap.setBackgroundResource(position == selectedIndex ? R.drawable.border_view : R.drawable.border_transparent_view);
    }
}
