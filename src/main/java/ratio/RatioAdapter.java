package ratio;

import android.view.ViewGroup;

import com.lanvivan.aiphotogenerator.R;

import java.util.List;

import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;
import app.view.LayoutUtil;

/**
 * Horizontal list of crop ratios; the selected one shows its highlighted icon.
 */
public class RatioAdapter extends RecyclerAdapter {

    public final int kind;

    public List ratios;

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
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RatioViewHolder(this, LayoutUtil.inflate(parent, R.layout.tools_ratio_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        RatioItem item = (RatioItem) ratios.get(position);
        ((RatioViewHolder) holder).icon.setImageResource(item == selectedRatio ? item.iconSelectedRes : item.iconRes);
    }
}
