/*
 * Shows the mosaic tool as a full-screen dialog, with backgroundView holding the pixelated layer
 * and mosaicView holding the photo above it. foregroundBitmap must be set before the view is
 * created, because onCreateView gives it to mosaicView and builds the first mosaic layer from it.
 * Tapping a style row calls setMosaicStyle to rebuild the layer. Save starts MultiTask kind 3, and
 * showLoading blocks touches on the activity while the loading view is visible.
 */
package app.mosaic;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.aiphotogenerator.Nav.EditImageNav;
import com.lanvivan.aiphotogenerator.R;
import com.lanvivan.aiphotogenerator.function.featuresfoto.mosaic.MosaicView;

import java.util.ArrayList;

import app.filter.MultiTask;
import app.splash.BrushSizeListener;
import app.splash.SplashAdapter;
import app.util.AppUtils;
import app.fragment.BaseFragment;

/**
 * Mosaic tool: the photo (foregroundBitmap) lies over a pixelated copy (backgroundBitmap); brushing
 * erases the photo so the mosaic shows there. Save flattens both through MultiTask kind 3 into the
 * editor (host).
 */
public class MosaicFragment extends BaseFragment implements View.OnClickListener {

    // Mosaic cells per long side of the photo, one per style in the list.
    public static final int[] CELLS = {40, 25, 14};

    public MosaicView mosaicView;

    public Bitmap foregroundBitmap;

    public Bitmap backgroundBitmap;

    public EditImageNav host;

    public ImageView backgroundView;

    public RelativeLayout loadingView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the bitmaps and host held in fields
        // survive when the activity is recreated.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features have to be requested before the dialog gets its content, so this is done
        // first in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = inflater.inflate(R.layout.mosaic_layout, container, false);
        backgroundView = view.findViewById(R.id.backgroundView);
        mosaicView = view.findViewById(R.id.mosaicView);
        mosaicView.setImageBitmap(foregroundBitmap);
        // Builds the layer for style 0 so the tool opens with a mosaic under the photo; this
        // relies on backgroundView, assigned above.
        setMosaicStyle(0);
        loadingView = view.findViewById(R.id.loadingView);
        loadingView.setVisibility(View.GONE);
        ((SeekBar) view.findViewById(R.id.mosaicSize)).setOnSeekBarChangeListener(new BrushSizeListener(this, 3));

        RecyclerView recycler = view.findViewById(R.id.rvMosaicView);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // A row's position is used as the CELLS index, so the three rows match the three CELLS
        // values; a new style row needs a new CELLS entry.
        SplashAdapter adapter = new SplashAdapter(1);
        ArrayList<MosaicItem> items = new ArrayList<>();
        items.add(new MosaicItem(R.drawable.mosaic_1));
        items.add(new MosaicItem(R.drawable.mosaic_2));
        items.add(new MosaicItem(R.drawable.mosaic_3));
        adapter.items = items;
        adapter.context = getContext();
        adapter.host = this;
        adapter.borderWidth = AppUtils.dpToPx(getContext(), 3);
        recycler.setAdapter(adapter);

        view.findViewById(R.id.imgSave).setOnClickListener(this);
        view.findViewById(R.id.imgClose).setOnClickListener(this);
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Setting the layout here, once the dialog window exists, makes the dialog fill the
            // screen.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgSave) {
            new MultiTask(this, 3).execute(new Void[0]);
        } else {
            // Only the save and close buttons register this listener, so any other click here
            // comes from close.
            dismiss();
        }
    }

    /**
     * Rebuilds the mosaic layer with the cell size of the given style.
     */
    public final void setMosaicStyle(int index) {
        if (foregroundBitmap == null) {
            return;
        }
        int width = foregroundBitmap.getWidth();
        int height = foregroundBitmap.getHeight();
        // Example: a 1200x800 photo with style 0 (40 cells) gives 30-pixel cells and a 40x27 small
        // copy; style 2 (14 cells) gives cells of about 85.7 pixels and a 14x9 copy.
        float cell = Math.max(width, height) / (float) CELLS[index];
        Bitmap small = Bitmap.createScaledBitmap(foregroundBitmap, Math.max(1, Math.round(width / cell)), Math.max(1, Math.round(height / cell)), true);
        // Scaling back up without filtering repeats each small pixel as a hard-edged block, which
        // makes the cells visible.
        backgroundBitmap = Bitmap.createScaledBitmap(small, width, height, false);
        backgroundView.setImageBitmap(backgroundBitmap);
    }

    public final void showLoading(boolean show) {
        if (show) {
            // Blocks touches on the activity window; showLoading(false) must run afterwards, or
            // the screen stays untouchable.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.GONE);
        }
    }
}
