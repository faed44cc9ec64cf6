/*
 * Shows a full-screen dialog for choosing a photo filter, with a preview of sourceBitmap and a
 * list of thumbnails from filters. Tapping a thumbnail calls applyFilter, which runs MultiTask
 * kind 0. That task filters sourceBitmap off the main thread while showLoading blocks touches,
 * then puts the result in the preview. Save hands the preview bitmap to the host's puzzle view and
 * dismisses; close only dismisses. sourceBitmap and filters must be set before onCreateView runs,
 * and host before Save is tapped.
 */
package app.filter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

public class FilterFragment extends app.fragment.BaseFragment implements FilterApplier {

    /**
     * Used only by SaveClickListener, which casts it to CollageMakerNav.
     */
    public FilterHost host;
    public ImageView previewView;
    public RelativeLayout loadingView;
    public Bitmap sourceBitmap;
    /**
     * Thumbnail bitmaps handed to the adapter; onDestroy clears this same list in place, so any
     * other holder of it sees it emptied.
     */
    public List filters;

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps the fragment instance, and with it the fields set by the caller, across
        // configuration changes.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The title is removed and the window made full screen; both must be set
        // before content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View view = inflater.inflate(com.lanvivan.aiphotogenerator.R.layout.filter_layout, container, false);

        RecyclerView recyclerView = view.findViewById(com.lanvivan.aiphotogenerator.R.id.rvFilterView);

        // Thumbnails come from filters and names from BitmapUtil.filters, paired by index, so both
        // lists need the same order.
        recyclerView.setAdapter(new FilterAdapter(filters, this, this.getContext(), Arrays.asList(BitmapUtil.filters)));

        this.previewView = view.findViewById(com.lanvivan.aiphotogenerator.R.id.preview);

        previewView.setImageBitmap(sourceBitmap);

        view.findViewById(com.lanvivan.aiphotogenerator.R.id.imgSave).setOnClickListener(new SaveClickListener(this));

        this.loadingView = view.findViewById(com.lanvivan.aiphotogenerator.R.id.loadingView);

        // Hidden at start; only showLoading makes it visible.
        loadingView.setVisibility(View.GONE);
        view.findViewById(com.lanvivan.aiphotogenerator.R.id.imgClose).setOnClickListener(new CloseClickListener(this));
        return view;
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();
        filters.clear();
    }

    @Override
    public final void onStart() {

        super.onStart();

        Dialog dialog = getDialog();
        // Sizing runs only when a dialog exists; the window fills the screen and gets an opaque
        // black background.
        if (dialog != null) {

            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(-16777216));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public final void showLoading(boolean showLoading) {

        if (showLoading) {

            // The flag is set on the activity's window, not on the dialog's.
            Window window = this.getActivity().getWindow();
            // The window is made not touchable, so taps are blocked while work runs and are
            // restored when loading ends.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.loadingView.setVisibility(View.VISIBLE);

        } else {

            Window window = this.getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void applyFilter(String filter) {

        // onPreExecute shows the loading view, the filter runs on sourceBitmap in the background,
        // and onPostExecute shows the result and hides loading again.
        new MultiTask(this, 0).execute(new String[]{filter});
    }
}
