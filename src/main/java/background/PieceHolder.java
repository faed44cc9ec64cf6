/*
 * Holds one background row's image and forwards taps on the row to its adapter's select with the
 * row's current position.
 */
package background;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.aiphotogenerator.R;

/**
 * One background choice in a PieceAdapter list.
 */
public class PieceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final PieceAdapter adapter;
    public final ImageView image;

    public PieceHolder(PieceAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        image = itemView.findViewById(R.id.pieceImage);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The position may be -1 for a row being removed; select ignores it.
        adapter.select(getAdapterPosition());
    }
}
