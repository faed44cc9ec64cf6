/*
 * Builds one row of the degree list: it keeps its adapter, finds the icon and title views, and
 * sends row taps to DegreeApplyClickListener, which reads the adapter and position back through
 * this holder.
 */
package app.degree;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adapters.DegreeAdapter;

import androidx.recyclerview.widget.RecyclerView;

public final class DegreeViewHolder extends RecyclerView.ViewHolder {

    public final DegreeAdapter adapter;
    public final ImageView icon;
    public final TextView name;

    public DegreeViewHolder(DegreeAdapter adapter, View view) {

        super(view);
        this.adapter = adapter;
        this.icon = view.findViewById(com.lanvivan.aiphotogenerator.R.id.icon);
        this.name = view.findViewById(com.lanvivan.aiphotogenerator.R.id.tool_name);
        view.setOnClickListener(new DegreeApplyClickListener(this));
    }
}
