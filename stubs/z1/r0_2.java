// Stand-in for RecyclerView.ViewHolder under its renamed API (bridge to the real class).
package z1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class r0_2 extends RecyclerView.ViewHolder {

    public r0_2(View itemView) {
        super(itemView);
    }

    public final int b() {
        return getAdapterPosition();
    }

    public final int c() {
        return getAdapterPosition();
    }
}
