// Stand-in for RecyclerView.LayoutParams under its renamed name (bridge to the real class).
package z1;

import androidx.recyclerview.widget.RecyclerView;

public class d0_2 extends RecyclerView.LayoutParams {

    public d0_2(int width, int height) {
        super(width, height);
    }
}
