/*
 * Full-screen dialog for reshaping the body in a photo. It takes the GL view from photoEditorView
 * and registers one WrapTouchListener as that view's surface listener, the sticker overlay's
 * operation listener and the intensity bar's scrolling listener, so all three share that
 * listener's state. One WrapToolClickListener serves the four tool tabs and the reset button. Each
 * change in the GL view's size posts a DeformSetupRunnable, and the Save and Close buttons each
 * get their own listener holding this fragment.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvivan.aiphotogenerator.R;
import com.lanvivan.aiphotogenerator.helputil.view.PhotoEditorView;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

import app.degree.DegreeSeekBar;
import app.sticker.StickerView;
import glview.GLImageView;
import app.fragment.BaseFragment;

/**
 * Body reshape tool. The photo is shown in photoEditorView's GL view with a deform filter; the
 * sticker overlay (photoEditor) sits exactly over the image and holds the markers of the current
 * tool (breast, waist, hip, face). Apply hands the image to the editor (listener).
 */
public class PhotoEditorFragment extends BaseFragment implements View.OnLayoutChangeListener {

    public Bitmap originalBitmap;

    public GLImageView glSurfaceView;

    public StickerView photoEditor;

    public PhotoEditorView photoEditorView;

    public CGEDeformFilterWrapper deformFilter;

    public float touchX;

    public float touchY;

    public int defaultLevel;

    public DegreeSeekBar intensitySeekBar;

    public View resetWaistView;

    public View magicLayout;

    public RelativeLayout loadingView;

    public ViewGroup contentRoot;

    public Object listener;

    // Tool tabs by selectItem index: breast, waist, hip, face.
    public TextView[] tools;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its fields, such as originalBitmap and deformFilter, across
        // configuration changes.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before content is attached to the dialog window.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = inflater.inflate(R.layout.body_layout, container, false);
        contentRoot = (ViewGroup) view;
        WrapTouchListener wrapTouchListener = new WrapTouchListener(this);
        WrapToolClickListener toolClickListener = new WrapToolClickListener(this);

        photoEditorView = view.findViewById(R.id.photoEditorView);
        glSurfaceView = photoEditorView.glSurfaceView;
        glSurfaceView.setSurfaceListener(wrapTouchListener);
        glSurfaceView.addOnLayoutChangeListener(this);
        photoEditor = view.findViewById(R.id.bodyStickerView);
        photoEditor.operationListener = wrapTouchListener;

        intensitySeekBar = view.findViewById(R.id.intensitySeekBar);
        intensitySeekBar.setScrollingListener(wrapTouchListener);
        // The intensity bar, reset button and loading view all start hidden.
        intensitySeekBar.setVisibility(View.GONE);
        resetWaistView = view.findViewById(R.id.resetWaist);
        resetWaistView.setOnClickListener(toolClickListener);
        resetWaistView.setVisibility(View.GONE);
        magicLayout = view.findViewById(R.id.magicLayout);
        loadingView = view.findViewById(R.id.loadingView);
        loadingView.setVisibility(View.GONE);

        // Must be filled before selectItem runs, since it walks this array.
        tools = new TextView[] {view.findViewById(R.id.wrapBoobs), view.findViewById(R.id.wrapWaist),
                view.findViewById(R.id.wrapHip), view.findViewById(R.id.wrapFace)};
        for (TextView tool : tools) {
            tool.setOnClickListener(toolClickListener);
        }
        view.findViewById(R.id.imgSave).setOnClickListener(new ApplyClickListener(this));
        view.findViewById(R.id.imgClose).setOnClickListener(new CancelClickListener(this));
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    /**
     * Keeps the sticker overlay the size of the image inside the GL view.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of width or height reposts the setup. Example: going from 1080x1500 to
        // 1080x1200 reposts, while shifting 20 px down at the same size does nothing.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            // Posting runs the setup after the current layout pass, when the view reports its new
            // size.
            v.post(new DeformSetupRunnable(this, 1));
        }
    }

    /**
     * Highlights tool 0..3 (breast, waist, hip, face).
     */
    public final void selectItem(int index) {
        // An index outside 0..3, such as -1, clears every tab's highlight.
        for (int i = 0; i < tools.length; i++) {
            // Resource 0 removes the background from the tabs that are not chosen.
            tools[i].setBackgroundResource(i == index ? R.drawable.border_bottom : 0);
            tools[i].setTextColor(getResources().getColor(i == index ? R.color.colorAccent : R.color.white));
        }
    }
}
