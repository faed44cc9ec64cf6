/*
 * Holds the brightness, contrast and saturation rows and draws the row at selectedPosition with
 * its selected icon and accent colour. getFilterConfig turns the rows' current values into one
 * filter string. Each DegreeViewHolder is created with a reference to this adapter.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.aiphotogenerator.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.degree.DegreeItem;
import app.degree.DegreeViewHolder;

/**
 * Adjust rows (brightness, contrast, saturation). Each row keeps its own value; together they
 * make one engine config. A value in the middle of its range leaves the photo unchanged.
 */
public final class DegreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list of DegreeItem; its order must match the command names in getFilterConfig.
     */
    public final List items = new ArrayList();
    public final Context context;
    public final Object listener;
    public int selectedPosition = 0;

    public DegreeAdapter(Context context, Object listener) {
        this.context = context;
        this.listener = listener;
        items.add(new DegreeItem(context.getString(R.string.adjust_brightness), context.getResources().getDrawable(R.drawable.adjust_brightness), context.getResources().getDrawable(R.drawable.adjust_brightness_selected), -0.5f, 0.0f, 0.5f));
        items.add(new DegreeItem(context.getString(R.string.adjust_contrast), context.getResources().getDrawable(R.drawable.adjust_contrast), context.getResources().getDrawable(R.drawable.adjust_contrast_selected), 0.5f, 1.0f, 1.5f));
        items.add(new DegreeItem(context.getString(R.string.adjust_saturation), context.getResources().getDrawable(R.drawable.adjust_saturation), context.getResources().getDrawable(R.drawable.adjust_saturation_selected), 0.0f, 1.0f, 2.0f));
    }

    /**
     * One "@adjust" command per row, in row order.
     */
    public String getFilterConfig() {
        // Indexed by row position, so a fourth row would make commands[i] throw
        // ArrayIndexOutOfBoundsException.
        String[] commands = {"brightness", "contrast", "saturation"};
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            DegreeItem item = (DegreeItem) items.get(i);
            // Single spaces go between commands, none at either end.
            if (i > 0) {
                builder.append(' ');
            }
            // Locale.US keeps a dot as the decimal mark on every device. Example: values 0.1, 1.2
            // and 1.0 give "@adjust brightness 0.100 @adjust contrast 1.200 @adjust saturation
            // 1.000".
            builder.append(String.format(Locale.US, "@adjust %s %.3f", commands[i], item.value));
        }
        return builder.toString();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DegreeViewHolder holder = (DegreeViewHolder) viewHolder;
        DegreeItem item = (DegreeItem) items.get(position);
        holder.name.setText(item.title);
        // Changing selectedPosition needs a rebind before the highlight moves to the new row.
        holder.icon.setImageDrawable(position == selectedPosition ? item.selectedImage : item.image);
        holder.name.setTextColor(context.getResources().getColor(position == selectedPosition ? R.color.colorAccent : R.color.white));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_degree, parent, false);
        return new DegreeViewHolder(this, view);
    }
}
