/*
 * Shows a photo in a full-screen dialog and lets the user apply a masked splash or blur shape to
 * it, chosen from a sideways list and refined by drawing. A caller sets isSplashMode and the
 * bitmaps before the view is built. onCreateView then uses the mode to pick the source bitmap,
 * build the matching list of mask and shadow pairs, and give the first pair to the SplashView. The
 * click, seek and value listeners each receive this fragment and work through its public fields.
 * onDestroy releases the sticker and recycles the mode bitmaps, so nothing may use them once the
 * fragment is gone.
 */
package app.splash;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import assets.BitmapAssets;
import app.util.AppUtils;
import app.sticker.MaskShadowPair;
import app.tasks.IndexedRunnable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanvivan.aiphotogenerator.function.featuresfoto.splash.SplashView;
import com.lanvivan.aiphotogenerator.Nav.EditImageNav;
import com.lanvivan.aiphotogenerator.helputil.ElegantNumberButton;
import androidx.appcompat.app.AlertDialog;
import app.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * The fields are public because the listener classes and the adapter are handed this fragment and
 * read or change its views and bitmaps directly. They stay null until onCreateView or the caller
 * fills them.
 */
public class SplashFragment extends BaseFragment {
    /**
     * Source image for the SplashView in blur mode. onDestroy recycles it.
     */
    public Bitmap blurBitmap;
    /**
     * Drawn behind the SplashView in both modes. onDestroy drops the reference but does not
     * recycle it.
     */
    public Bitmap backgroundBitmap;
    public LinearLayout drawLayout;
    public EditImageNav listener;
    public FrameLayout frameLayout;
    public TextView drawButton;
    public ViewGroup contentRoot;
    /**
     * Defaults to false, so the fragment opens in blur mode unless the caller sets this to true.
     */
    public boolean isSplashMode;
    public TextView shapeButton;
    public Bitmap splashBitmap;
    public RecyclerView splashRecycler;
    public SplashView splashView;
    public ImageView backgroundView;
    public RelativeLayout loadingView;
    /**
     * Set to a range of 0 to 10 in blur mode. In splash mode it is hidden and its range is left
     * untouched.
     */
    public ElegantNumberButton blurNumber;

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the caller-set bitmaps and mode across configuration
        // changes. The view is still rebuilt each time, so onCreateView must work from these
        // fields alone.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is used without a null check, so the fragment has to be shown as a dialog.
        // The window feature is requested before the layout is inflated, because a window feature
        // has to be requested before the dialog's content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Inflated with attachToRoot false, because the framework attaches the returned view
        // itself.
        View view = inflater.inflate(com.lanvivan.aiphotogenerator.R.layout.splash_layout, container, false);

        backgroundView = view.findViewById(com.lanvivan.aiphotogenerator.R.id.backgroundView);
        splashView = view.findViewById(com.lanvivan.aiphotogenerator.R.id.splashView);
        drawLayout = view.findViewById(com.lanvivan.aiphotogenerator.R.id.drawLayout);
        // The draw panel starts hidden so the shape list is what shows
        // first.
        drawLayout.setVisibility(View.GONE);
        frameLayout = view.findViewById(com.lanvivan.aiphotogenerator.R.id.frameLayout);
        // Undo, redo and the brush seek bar each get a listener holding this fragment, so they act
        // on its splashView.
        view.findViewById(com.lanvivan.aiphotogenerator.R.id.undo).setOnClickListener(new UndoClickListener(this));
        view.findViewById(com.lanvivan.aiphotogenerator.R.id.redo).setOnClickListener(new RedoClickListener(this));
        ((SeekBar) view.findViewById(com.lanvivan.aiphotogenerator.R.id.brushIntensity)).setOnSeekBarChangeListener(new BrushSizeListener(this, 0));
        loadingView = view.findViewById(com.lanvivan.aiphotogenerator.R.id.loadingView);
        // Kept hidden until setLoading(true) shows it.
        loadingView.setVisibility(View.GONE);
        blurNumber = view.findViewById(com.lanvivan.aiphotogenerator.R.id.blurNumber);
        // Both modes show the same background. A null bitmap simply leaves the view empty.
        backgroundView.setImageBitmap(backgroundBitmap);
        shapeButton = view.findViewById(com.lanvivan.aiphotogenerator.R.id.shape);
        drawButton = view.findViewById(com.lanvivan.aiphotogenerator.R.id.draw);
        // The mode must be set before onCreateView runs, because it picks the source bitmap, the asset set
        // and the layout in one pass.
        if (isSplashMode) {
            splashView.setImageBitmap(splashBitmap);
            blurNumber.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams shapeLp = (ConstraintLayout.LayoutParams) shapeButton.getLayoutParams();
            // In splash mode the blur counter is hidden and only two tabs remain, so they are
            // moved to 30% and 70% of the width. This assumes both buttons carry
            // ConstraintLayout.LayoutParams.
            shapeLp.horizontalBias = 0.3f;
            shapeButton.setLayoutParams(shapeLp);
            ConstraintLayout.LayoutParams drawLp = (ConstraintLayout.LayoutParams) drawButton.getLayoutParams();
            drawLp.horizontalBias = 0.7f;
            drawButton.setLayoutParams(drawLp);
        } else {
            splashView.setImageBitmap(blurBitmap);
            blurNumber.rangeStart = 0;
            blurNumber.rangeEnd = 10;
        }
        // The value listener is attached in both modes, even though the counter is only visible in
        // blur mode.
        blurNumber.setOnValueChangeListener(new BlurValueListener(this, 0));
        splashRecycler = view.findViewById(com.lanvivan.aiphotogenerator.R.id.rvSplashView);
        // The shapes scroll sideways in one row.
        splashRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // With a fixed size, changes to the list contents do not make the RecyclerView measure
        // itself again.
        splashRecycler.setHasFixedSize(true);
        Context context = getContext();
        SplashAdapter adapter = new SplashAdapter(0);
        ArrayList<SplashItem> items = new ArrayList<>();
        // The adapter is given the list before it is filled. Because it holds the same ArrayList,
        // it sees every entry added below.
        adapter.items = items;
        adapter.context = context;
        adapter.host = this;
        // The item border is given as 3 dp and converted to pixels for the current screen.
        adapter.borderWidth = AppUtils.dpToPx(context, 3);
        // Blur mode builds nine entries and splash mode builds fourteen. Each entry pairs a mask
        // bitmap and a shadow or frame bitmap with a thumbnail drawable, and all of them are
        // loaded here on the UI thread before the list is shown.
        if (!isSplashMode) {
            items.add(new SplashItem(new MaskShadowPair(BitmapAssets.load(context, "blur/icons/blur_1_mask.png"), BitmapAssets.load(context, "blur/icons/blur_1_shadow.png")), com.lanvivan.aiphotogenerator.R.drawable.blur_1));
            items.add(new SplashItem(new MaskShadowPair(BitmapAssets.load(context, "blur/icons/blur_2_mask.png"), BitmapAssets.load(context, "blur/icons/blur_2_shadow.png")), com.lanvivan.aiphotogenerator.R.drawable.blur_2));
            items.add(new SplashItem(new MaskShadowPair(BitmapAssets.load(context, "blur/icons/blur_3_mask.png"), BitmapAssets.load(context, "blur/icons/blur_3_shadow.png")), com.lanvivan.aiphotogenerator.R.drawable.blur_3));
            items.add(new SplashItem(new MaskShadowPair(BitmapAssets.load(context, "blur/icons/blur_4_mask.png"), BitmapAssets.load(context, "blur/icons/blur_4_shadow.png")), com.lanvivan.aiphotogenerator.R.drawable.blur_4));
            items.add(new SplashItem(new MaskShadowPair(BitmapAssets.load(context, "blur/icons/blur_5_mask.png"), BitmapAssets.load(context, "blur/icons/blur_5_shadow.png")), com.lanvivan.aiphotogenerator.R.drawable.blur_5));
            items.add(new SplashItem(new MaskShadowPair(BitmapAssets.load(context, "blur/icons/blur_7_mask.png"), BitmapAssets.load(context, "blur/icons/blur_7_shadow.png")), com.lanvivan.aiphotogenerator.R.drawable.blur_7));
            items.add(new SplashItem(new MaskShadowPair(BitmapAssets.load(context, "blur/icons/blur_8_mask.png"), BitmapAssets.load(context, "blur/icons/blur_8_shadow.png")), com.lanvivan.aiphotogenerator.R.drawable.blur_8));
            items.add(new SplashItem(new MaskShadowPair(BitmapAssets.load(context, "blur/icons/blur_9_mask.png"), BitmapAssets.load(context, "blur/icons/blur_9_shadow.png")), com.lanvivan.aiphotogenerator.R.drawable.blur_9));
            items.add(new SplashItem(new MaskShadowPair(BitmapAssets.load(context, "blur/icons/blur_10_mask.png"), BitmapAssets.load(context, "blur/icons/blur_10_shadow.png")), com.lanvivan.aiphotogenerator.R.drawable.blur_10));
        } else {
            items.add(new SplashItem(new MaskShadowPair(BitmapAssets.load(context, "splash/icons/mask1.png"), BitmapAssets.load(context, "splash/icons/frame1.png")), com.lanvivan.aiphotogenerator.R.drawable.splash01));
            items.add(new SplashItem(new MaskShadowPair(BitmapAssets.load(context, "splash/icons/mask2.png"), BitmapAssets.load(context, "splash/icons/frame2.png")), com.lanvivan.aiphotogenerator.R.drawable.splash02));
            items.add(new SplashItem(new MaskShadowPair(BitmapAssets.load(context, "splash/icons/mask3.png"), BitmapAssets.load(context, "splash/icons/frame3.png")), com.lanvivan.aiphotogenerator.R.drawable.splash03));
            items.add(new SplashItem(new MaskShadowPair(BitmapAssets.load(context, "splash/icons/mask4.png"), BitmapAssets.load(context, "splash/icons/frame4.png")), com.lanvivan.aiphotogenerator.R.drawable.splash04));
            items.add(new SplashItem(new MaskShadowPair(BitmapAssets.load(context, "splash/icons/mask5.png"), BitmapAssets.load(context, "splash/icons/frame5.png")), com.lanvivan.aiphotogenerator.R.drawable.splash05));
            items.add(new SplashItem(new MaskShadowPair(BitmapAssets.load(context, "splash/icons/mask6.png"), BitmapAssets.load(context, "splash/icons/frame6.png")), com.lanvivan.aiphotogenerator.R.drawable.splash06));
            items.add(new SplashItem(new MaskShadowPair(BitmapAssets.load(context, "splash/icons/mask7.png"), BitmapAssets.load(context, "splash/icons/frame7.png")), com.lanvivan.aiphotogenerator.R.drawable.splash07));
            items.add(new SplashItem(new MaskShadowPair(BitmapAssets.load(context, "splash/icons/mask8.png"), BitmapAssets.load(context, "splash/icons/frame8.png")), com.lanvivan.aiphotogenerator.R.drawable.splash08));
            items.add(new SplashItem(new MaskShadowPair(BitmapAssets.load(context, "splash/icons/mask9.png"), BitmapAssets.load(context, "splash/icons/frame9.png")), com.lanvivan.aiphotogenerator.R.drawable.splash09));
            items.add(new SplashItem(new MaskShadowPair(BitmapAssets.load(context, "splash/icons/mask11.png"), BitmapAssets.load(context, "splash/icons/frame11.png")), com.lanvivan.aiphotogenerator.R.drawable.splash11));
            items.add(new SplashItem(new MaskShadowPair(BitmapAssets.load(context, "splash/icons/mask12.png"), BitmapAssets.load(context, "splash/icons/frame12.png")), com.lanvivan.aiphotogenerator.R.drawable.splash12));
            items.add(new SplashItem(new MaskShadowPair(BitmapAssets.load(context, "splash/icons/mask14.png"), BitmapAssets.load(context, "splash/icons/frame14.png")), com.lanvivan.aiphotogenerator.R.drawable.splash14));
            items.add(new SplashItem(new MaskShadowPair(BitmapAssets.load(context, "splash/icons/mask17.png"), BitmapAssets.load(context, "splash/icons/frame17.png")), com.lanvivan.aiphotogenerator.R.drawable.splash17));
            items.add(new SplashItem(new MaskShadowPair(BitmapAssets.load(context, "splash/icons/mask18.png"), BitmapAssets.load(context, "splash/icons/frame18.png")), com.lanvivan.aiphotogenerator.R.drawable.splash18));
        }
        // The adapter is attached only after the list is complete, so its first layout already
        // sees every item.
        splashRecycler.setAdapter(adapter);
        if (isSplashMode) {
            // The starting mask loads the same asset paths as the first list entry, so the view
            // opens on that shape. It is still a separate MaskShadowPair object.
            splashView.setMask(new MaskShadowPair(BitmapAssets.load(getContext(), "splash/icons/mask1.png"), BitmapAssets.load(getContext(), "splash/icons/frame1.png")));
        } else {
            splashView.setMask(new MaskShadowPair(BitmapAssets.load(getContext(), "blur/icons/blur_1_mask.png"), BitmapAssets.load(getContext(), "blur/icons/blur_1_shadow.png")));
        }
        splashView.refreshDrawableState();
        // A hardware layer keeps the masked splash drawing in its own
        // offscreen layer.
        splashView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        shapeButton.setOnClickListener(new ShapeTabClickListener(this));
        drawButton.setOnClickListener(new DrawTabClickListener(this));
        view.findViewById(com.lanvivan.aiphotogenerator.R.id.imgSave).setOnClickListener(new SaveClickListener(this));
        view.findViewById(com.lanvivan.aiphotogenerator.R.id.imgClose).setOnClickListener(new CloseClickListener(this));
        // contentRoot is only passed as the parent when the help layouts are inflated, with
        // attachToRoot false, so nothing is ever added to it.
        contentRoot = view.findViewById(android.R.id.content);
        // After one second the fragment hands itself to an IndexedRunnable with index 12; the
        // Handler is built on the calling thread's looper, so onCreateView must run on the UI thread. The
        // post is never cancelled, so it can still run after onDestroy has released the sticker and
        // recycled the bitmaps.
        new Handler().postDelayed(new IndexedRunnable(this, 12), 1000L);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The sticker is released before the bitmaps are recycled. This relies on onCreateView
        // having run, since splashView is read without a null check.
        splashView.getSticker().release();
        if (blurBitmap != null) {
            // The caller's bitmaps are recycled here, so they must not be shared with any view
            // that outlives this fragment. The null checks let onDestroy run when only one mode's bitmap
            // was ever set.
            blurBitmap.recycle();
        }
        blurBitmap = null;
        if (splashBitmap != null) {
            splashBitmap.recycle();
        }
        splashBitmap = null;
        // The background is only dereferenced, because it is never recycled here.
        backgroundBitmap = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() can return null here, for example when the fragment is not shown as a
        // dialog. In that case the window setup is skipped.
        if (dialog != null) {
            // A layout of MATCH_PARENT in both directions makes the dialog fill
            // the screen. The background is opaque black.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(-16777216));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Shows the drawing help layout in a dialog that cannot be cancelled, so the back key and taps
     * outside do not close it. Its Done button's listener is given both this fragment and the
     * dialog.
     */
    public final void showDrawHelpDialog() {
        View parentView = LayoutInflater.from(getContext()).inflate(com.lanvivan.aiphotogenerator.R.layout.draw_splash, contentRoot, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(false);
        builder.setView(parentView);
        // The window exists only once create() has run, so its background is set between create()
        // and show(). That way the first frame already has it.
        AlertDialog dialog = builder.create();
        parentView.findViewById(com.lanvivan.aiphotogenerator.R.id.btnDone).setOnClickListener(new FirstRunDismissListener(this, dialog));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
    }

    /**
     * Called from outside onCreateView, so loadingView must already be bound.
     */
    public final void setLoading(boolean loading) {
        // Blocks input while loading
        if (loading) {
            // The touch block and the overlay are switched together, so after setLoading(true) a
            // matching setLoading(false) is needed or input stays disabled. getActivity() has to return an
            // attached activity when this is called.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            // Clearing the flag is harmless when it was never set, so extra calls with false do no
            // harm.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as showDrawHelpDialog, but it inflates the pinch-to-zoom help layout and uses
     * ShapeTipDismissListener for its Done button.
     */
    public final void showShapeHelpDialog() {
        View parentView = LayoutInflater.from(getContext()).inflate(com.lanvivan.aiphotogenerator.R.layout.pinch_to_zoom_splash, contentRoot, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(false);
        builder.setView(parentView);
        AlertDialog dialog = builder.create();
        parentView.findViewById(com.lanvivan.aiphotogenerator.R.id.btnDone).setOnClickListener(new ShapeTipDismissListener(this, dialog));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
    }
}
