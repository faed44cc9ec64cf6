package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter base for the tool lists that bind RecyclerViewHolder rows.
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
}
