package app.filter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

/**
 * Full-screen dialog that previews filters on sourceBitmap; host, sourceBitmap and filters must be
 * set before the view is created.
 */
public class FilterFragment extends j1.l_2 implements FilterApplier {

    public FilterHost host;
    public ImageView previewView;
    public RelativeLayout loadingView;
    public Bitmap sourceBitmap;
    public List filters;

    @Override
    public final void C() {
        // Only marks the base state; no other cleanup happens here.
        Z = true;
    }

    @Override
    public final void F(Bundle bundle) {
        super.F(bundle);
        Z();
    }

    @Override
    public final View G(LayoutInflater inflater, ViewGroup container) {

        // Feature 1 removes the title and flag 1024 makes the window full screen; both must be set
        // before content is added.
        B0.getWindow().requestFeature(1);
        B0.getWindow().setFlags(1024, 1024);

        View view = inflater.inflate(com.lanvivan.aiphotogenerator.R.layout.filter_layout, container, false);

        RecyclerView recyclerView = view.findViewById(com.lanvivan.aiphotogenerator.R.id.rvFilterView);

        // Thumbnails come from filters and names from BitmapUtil.filters, paired by index, so both
        // lists need the same order.
        recyclerView.setAdapter(new FilterAdapter(filters, this, this.t(), Arrays.asList(BitmapUtil.filters)));

        this.previewView = view.findViewById(com.lanvivan.aiphotogenerator.R.id.preview);

        previewView.setImageBitmap(sourceBitmap);

        view.findViewById(com.lanvivan.aiphotogenerator.R.id.imgSave).setOnClickListener(new SaveClickListener(this));

        this.loadingView = view.findViewById(com.lanvivan.aiphotogenerator.R.id.loadingView);

        // 8 is GONE; the loading view stays hidden until a task starts.
        loadingView.setVisibility(8);
        view.findViewById(com.lanvivan.aiphotogenerator.R.id.imgClose).setOnClickListener(new CloseClickListener(this));
        return view;
    }

    @Override
    public final void H() {

        Z = true;
        // Empties the shared thumbnail list on destroy, so the caller has to refill it before
        // showing the dialog again.
        filters.clear();
    }

    @Override
    public final void P() {

        super.P();

        Dialog dialog = B0;
        if (dialog != null) {

            // -1 fills the screen, over an opaque black background.
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(-16777216));
        }
    }

    @Override
    public final void R(View view) {}

    public final void showLoading(boolean showLoading) {

        if (showLoading) {

            Window window = this.o().getWindow();
            // Flag 16 makes the window not touchable, so taps are blocked while work runs and are
            // restored when loading ends.
            window.setFlags(16, 16);
            this.loadingView.setVisibility(View.VISIBLE);

        } else {

            Window window = this.o().getWindow();
            window.clearFlags(16);
            this.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void applyFilter(String filter) {

        // Each call starts its own task; rapid taps can run several at once, and the one that
        // finishes last is displayed.
        new MultiTask(this, 0).execute(new String[]{filter});
    }
}
