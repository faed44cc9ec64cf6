/*
 * Shows the RatioItem entries in ratios. Each holder handles its own tap, which updates
 * selectedRatio and notifies listener.
 */
package ratio;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.aiphotogenerator.R;

import java.util.List;

import app.view.LayoutUtil;

/**
 * Horizontal list of crop ratios; the selected one shows its highlighted icon.
 */
public class RatioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int kind;

    /**
     * Must be set before the adapter is attached, because getItemCount reads its size; its entries
     * must be RatioItem.
     */
    public List ratios;

    /**
     * Compared by identity; null means no entry is highlighted.
     */
    public RatioItem selectedRatio;

    public RatioListener listener;

    public RatioAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RatioViewHolder(this, LayoutUtil.inflate(parent, R.layout.tools_ratio_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RatioItem item = (RatioItem) ratios.get(position);
        ((RatioViewHolder) holder).icon.setImageResource(item == selectedRatio ? item.iconSelectedRes : item.iconRes);
    }
}
