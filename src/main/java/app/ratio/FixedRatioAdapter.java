/*
 * Nine fixed aspect ratios, each with a plain and a selected icon, are kept in two parallel lists
 * indexed by row. Each row's FixedRatioViewHolder handles the tap: it stores the row in
 * selectedIndex, redraws the list and passes the ratio to the listener. Binding then shows the
 * selected icon only at selectedIndex.
 */
package app.ratio;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.aiphotogenerator.R;

import java.util.ArrayList;
import java.util.List;

import app.aspect.AspectRatio;
import app.view.LayoutUtil;

/**
 * The fixed frame ratios of the square tool; a tap reports the ratio to the listener.
 */
public class FixedRatioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Parallel to icons, so index i of both lists describes the same row; add keeps them the same
     * length.
     */
    public final List<AspectRatio> ratios = new ArrayList<>();

    /**
     * Each entry is {normal drawable id, selected drawable id}, and onBindViewHolder picks element
     * 1 only for the selected row.
     */
    public final List<int[]> icons = new ArrayList<>();

    /**
     * Starts at 0, so the 1:1 row shows as selected before any tap; FixedRatioViewHolder writes
     * it.
     */
    public int selectedIndex;

    /**
     * May stay null; the holder checks it before each call.
     */
    public OnRatioChangedListener listener;

    public FixedRatioAdapter() {
        add(1, 1, R.drawable.ratio_1_1, R.drawable.ratio_1_1_click);
        add(4, 5, R.drawable.ratio_4_5, R.drawable.ratio_4_5_click);
        add(3, 4, R.drawable.ratio_3_4, R.drawable.ratio_3_4_click);
        add(2, 3, R.drawable.ratio_2_3, R.drawable.ratio_2_3_click);
        add(9, 16, R.drawable.ratio_9_16, R.drawable.ratio_9_16_click);
        add(5, 4, R.drawable.ratio_5_4, R.drawable.ratio_5_4_click);
        add(4, 3, R.drawable.ratio_4_3, R.drawable.ratio_4_3_click);
        add(3, 2, R.drawable.ratio_3_2, R.drawable.ratio_3_2_click);
        add(16, 9, R.drawable.ratio_16_9, R.drawable.ratio_16_9_click);
    }

    private void add(int width, int height, int icon, int iconSelected) {
        ratios.add(new AspectRatio(width, height));
        icons.add(new int[] {icon, iconSelected});
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FixedRatioViewHolder(this, LayoutUtil.inflate(parent, R.layout.tools_ratio_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FixedRatioViewHolder) holder).icon.setImageResource(icons.get(position)[position == selectedIndex ? 1 : 0]);
    }
}
