// Stand-in for RecyclerView.Adapter under its renamed API (bridge to the real class).
package z1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class u_2 extends RecyclerView.Adapter<r0_2> {

    public abstract int a();

    public abstract void e(r0_2 holder, int position);

    public abstract r0_2 f(ViewGroup parent, int viewType);

    public final void d() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return a();
    }

    @Override
    public void onBindViewHolder(r0_2 holder, int position) {
        e(holder, position);
    }

    @Override
    public r0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return f(parent, viewType);
    }
}
