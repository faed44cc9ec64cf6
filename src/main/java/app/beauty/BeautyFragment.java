/*
 * Full-screen dialog that shows sourceBitmap in a GL image view and lets the seek bar listener
 * change its filter. On Save it copies the view's result bitmap into the host editor. sourceBitmap
 * and host must be set before the dialog is shown, because onCreateView and onClick read them.
 */
package app.beauty;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.lanvivan.aiphotogenerator.Nav.EditImageNav;
import com.lanvivan.aiphotogenerator.R;

import app.splash.BrushSizeListener;
import glview.GLImageView;
import app.fragment.BaseFragment;

/**
 * Beauty tool: the seek bar sets a beautify filter on the GL view (0 clears it); Save hands the
 * filtered image to the editor (host).
 */
public class BeautyFragment extends BaseFragment implements View.OnClickListener {

    public SeekBar seekBar;

    public GLImageView filterView;

    public Bitmap sourceBitmap;

    public EditImageNav host;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so sourceBitmap and host, which are set
        // from outside, are kept.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is attached to the dialog window, so
        // this runs first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = inflater.inflate(R.layout.beauty_layout, container, false);
        filterView = view.findViewById(R.id.filterView);
        filterView.setImageBitmap(sourceBitmap);
        seekBar = view.findViewById(R.id.beautySeekBar);
        seekBar.setOnSeekBarChangeListener(new BrushSizeListener(this, 1));
        view.findViewById(R.id.imgSave).setOnClickListener(this);
        view.findViewById(R.id.imgClose).setOnClickListener(this);
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Sizing in onStart, once the dialog's window exists, replaces the default dialog size
            // so the tool fills the screen.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void onClick(View view) {
        // Without an image handler, Save only closes and the editor stays unchanged; Close and any
        // other click also just dismiss.
        if (view.getId() == R.id.imgSave && filterView.getImageHandler() != null) {
            host.photoEditorView.setImageSource(filterView.getImageHandler().getResultBitmap());
            host.currentMode = 1;
            host.onImageChanged();
        }
        dismiss();
    }
}
