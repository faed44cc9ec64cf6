// Stand-in for RecyclerView.OnScrollListener under its renamed API (bridge to the real class).
package z1;

import androidx.recyclerview.widget.RecyclerView;

public abstract class f0_2 extends RecyclerView.OnScrollListener {

    public void a(RecyclerView recyclerView, int newState) {
    }

    public void b(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        a(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        b(recyclerView, dx, dy);
    }
}
