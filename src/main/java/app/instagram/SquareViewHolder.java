/*
 * Holds one background square and its outline wrapper, and handles taps on it. A tap records the
 * position as the adapter's selection and applies the chosen background to the dialog's frame and
 * blur view. It then rebinds every item so the border moves to the new square.
 */
package app.instagram;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvivan.aiphotogenerator.R;

import androidx.recyclerview.widget.RecyclerView;

public final class SquareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  public final View squareView;
  public final ConstraintLayout wrapSquareView;
  public final BackgroundAdapter adapter;

  public SquareViewHolder(BackgroundAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    squareView = itemView.findViewById(R.id.squareView);
    wrapSquareView = itemView.findViewById(R.id.wrapSquareView);
    itemView.setOnClickListener(this);
  }

  @Override public void onClick(View view) {
    // The position is read at tap time rather than captured at bind time, so it reflects where the
    // holder currently sits.
    adapter.selectedPosition = getAdapterPosition();
    final BackgroundItem selectedBackground =
        adapter.items.get(adapter.selectedPosition);
    InstagramDialogFragment dialogFragment =
        adapter.fragment;
    // Blur keeps the previous background under the blur view; colours and other resource items hide it again.
    if (selectedBackground.isColor) {
      dialogFragment.instagramWrap.setBackgroundColor(selectedBackground.value);
      dialogFragment.blurView.setVisibility(View.GONE);
    } else if (selectedBackground.label.equals("Blur")) {
      dialogFragment.blurView.setVisibility(View.VISIBLE);
    } else {
      dialogFragment.instagramWrap.setBackgroundResource(selectedBackground.value);
      dialogFragment.blurView.setVisibility(View.GONE);
    }
    dialogFragment.instagramWrap.invalidate();
    // A full rebind is needed because both the old and the new selection change their border.
    adapter.notifyDataSetChanged();
  }
}
