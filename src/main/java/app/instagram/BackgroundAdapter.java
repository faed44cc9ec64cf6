/*
 * Feeds the horizontal background picker. Each item is drawn as a square filled with either a
 * colour value or a resource. The square at selectedPosition gets a visible border and the rest
 * get a transparent one. Taps are handled in SquareViewHolder, which moves selectedPosition and
 * asks for a full rebind.
 */
package app.instagram;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvivan.aiphotogenerator.R;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

public final class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public ArrayList<BackgroundItem> items;
  public InstagramDialogFragment fragment;
  public Context context;
  /**
   * Starts at 0, so the first item (the Blur entry) is outlined before any tap.
   */
  public int selectedPosition = 0;

  @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.square_view_item, parent, false);
    return new SquareViewHolder(this, view);
  }

  @Override public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    SquareViewHolder holder = (SquareViewHolder) viewHolder;
    // items and context must be set before the list binds; the fragment sets both in onCreateView.
    final BackgroundItem item = items.get(position);

    if (item.isColor) {
      holder.squareView.setBackgroundColor(item.value);
    } else {
      holder.squareView.setBackgroundResource(item.value);
    }

    if (selectedPosition == position) {
      holder.wrapSquareView.setBackground(context.getDrawable(R.drawable.border_view));
    } else {
      holder.wrapSquareView.setBackground(context.getDrawable(R.drawable.border_transparent_view));
    }
  }

  @Override public final int getItemCount() {
    return items.size();
  }
}
