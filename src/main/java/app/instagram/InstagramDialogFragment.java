/*
 * Full-screen dialog that places a photo in a resizable frame and lets the user pick an aspect
 * ratio, a background and a coloured border before saving. onCreateView builds the whole screen:
 * the ratio list, the background list, the colour list and padding seek bar, the three tabs that
 * switch between those panels, and the close and save buttons. Ratio and colour picks come back
 * through onRatioChanged and onColorChanged, which resize the frame or recolour the photo.
 * Background picks are applied by SquareViewHolder directly on this fragment's public fields.
 * photoBitmap and blurredBitmap are read once in onCreateView, so they are expected to be set
 * before it runs.
 */
package app.instagram;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.aiphotogenerator.R;

import app.aspect.AspectRatio;
import app.colors.ColorAdapter;
import app.colors.OnColorChangedListener;
import app.ratio.FixedRatioAdapter;
import app.ratio.OnRatioChangedListener;
import app.splash.BrushSizeListener;
import app.utils.ColorUtils;
import app.util.AppUtils;

import androidx.constraintlayout.widget.ConstraintSet;

import app.fragment.BaseFragment;

import java.util.ArrayList;

public class InstagramDialogFragment extends BaseFragment
    implements OnRatioChangedListener, OnColorChangedListener {

  public ImageView instagramPhoto;
  public TextView ratioTab;
  public TextView backgroundTab;
  public TextView borderTab;
  public RecyclerView backgroundList;
  public RecyclerView ratioList;
  public LinearLayout instagramPaddingLayout;
  public ConstraintLayout ratioLayout;
  public RelativeLayout loadingLayout;
  /**
   * Frame that ratio changes resize, whose background the background list changes, and whose
   * drawing cache the save button captures.
   */
  public FrameLayout instagramWrap;
  /**
   * Source photo shown in instagramPhoto; onDestroyView only clears this reference.
   */
  public Bitmap photoBitmap;
  /**
   * Blurred copy shown by blurView for the Blur background; it is recycled in onDestroyView, so it
   * cannot be shown again afterwards.
   */
  public Bitmap blurredBitmap;
  public ImageView blurView;
  public InstagramPresenter presenter;

  @Override public final void onPause() {
    super.onPause();
  }

  /**
   * setRetainInstance(true) runs after super so the base setup is done first.
   */
  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRetainInstance(true);
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Title removal has to be requested before the dialog's content is added, which is why it
    // comes first here.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

    //remove notification bar
    getDialog().getWindow()
        .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);

    View rootView = inflater.inflate(R.layout.insta_layout, container, false);

    FixedRatioAdapter fixedRatioAdapter = new FixedRatioAdapter();
    fixedRatioAdapter.listener = this;

    loadingLayout = rootView.findViewById(R.id.loadingView);
    // Loading overlay starts hidden; showLoading toggles it.
    loadingLayout.setVisibility(View.GONE);

    ratioList = rootView.findViewById(R.id.fixed_ratio_list);
    ratioList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    ratioList.setAdapter(fixedRatioAdapter);

    backgroundList = rootView.findViewById(R.id.rv_background);
    backgroundList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    BackgroundAdapter backgroundAdapter = new BackgroundAdapter();
    ArrayList<BackgroundItem> backgroundItems = new ArrayList<>();
    backgroundAdapter.items = backgroundItems;
    backgroundAdapter.context = getContext();
    backgroundAdapter.fragment = this;
    // The first entry is the Blur item. SquareViewHolder recognises it by its label, and
    // BackgroundAdapter's initial selectedPosition of 0 outlines it.
    backgroundItems.add(new BackgroundItem(R.drawable.background_blur, "Blur"));
    // White and Black are colour resource ids, not colour values, so isColor stays false and they
    // are applied with setBackgroundResource.
    backgroundItems.add(new BackgroundItem(R.color.white, "White"));
    backgroundItems.add(new BackgroundItem(R.color.black, "Black"));
    backgroundItems.add(new BackgroundItem(R.drawable.gradient_1, "G1"));
    backgroundItems.add(new BackgroundItem(R.drawable.gradient_2, "G2"));
    backgroundItems.add(new BackgroundItem(R.drawable.gradient_3, "G3"));
    backgroundItems.add(new BackgroundItem(R.drawable.gradient_4, "G4"));
    backgroundItems.add(new BackgroundItem(R.drawable.gradient_5, "G5"));
    backgroundItems.add(new BackgroundItem(R.drawable.gradient_11, "G11"));
    backgroundItems.add(new BackgroundItem(R.drawable.gradient_10, "G10"));
    backgroundItems.add(new BackgroundItem(R.drawable.gradient_6, "G6"));
    backgroundItems.add(new BackgroundItem(R.drawable.gradient_7, "G7"));
    backgroundItems.add(new BackgroundItem(R.drawable.gradient_13, "G13"));
    backgroundItems.add(new BackgroundItem(R.drawable.gradient_14, "G14"));
    backgroundItems.add(new BackgroundItem(R.drawable.gradient_16, "G16"));
    backgroundItems.add(new BackgroundItem(R.drawable.gradient_17, "G17"));
    backgroundItems.add(new BackgroundItem(R.drawable.gradient_18, "G18"));
    //plain colours from the palette, all but the last two
    ArrayList colorList = ColorUtils.getColorList();
    for (int i = 0; i < colorList.size() - 2; i++) {
      BackgroundItem colorItem = new BackgroundItem();
      // Palette strings are parsed to ARGB ints. isColor makes the adapter and holder use
      // setBackgroundColor instead of a resource.
      colorItem.value = Color.parseColor((String) colorList.get(i));
      colorItem.label = "";
      colorItem.isColor = true;
      backgroundAdapter.items.add(colorItem);
    }
    backgroundList.setAdapter(backgroundAdapter);
    // The background panel starts hidden; the three tab listeners switch which option panel is
    // visible.
    backgroundList.setVisibility(View.GONE);

    ratioTab = rootView.findViewById(R.id.ratio);
    ratioTab.setOnClickListener(new RatioClickListener(InstagramDialogFragment.this));
    backgroundTab = rootView.findViewById(R.id.background);
    backgroundTab.setOnClickListener(new BackgroundClickListener(InstagramDialogFragment.this));

    instagramPaddingLayout = rootView.findViewById(R.id.instagramPadding);
    instagramPaddingLayout.setVisibility(View.GONE);

    borderTab = rootView.findViewById(R.id.border);
    borderTab.setOnClickListener(new BorderClickListener(InstagramDialogFragment.this));

    RecyclerView rvColors = rootView.findViewById(R.id.rv_colors);
    rvColors.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    rvColors.setHasFixedSize(true);
    ColorAdapter adapter = new ColorAdapter();
    ArrayList colors = adapter.colors = ColorUtils.getColorList();
    adapter.context = getContext();
    adapter.listener = InstagramDialogFragment.this;
    // A transparent entry is put first; onColorChanged treats this exact string as no border and
    // removes the padding.
    colors.add(0, "#00000000");
    rvColors.setAdapter(adapter);

    SeekBar seekBar = rootView.findViewById(R.id.paddingInsta);
    seekBar.setOnSeekBarChangeListener(new BrushSizeListener(InstagramDialogFragment.this, 2));

    instagramPhoto = rootView.findViewById(R.id.instagramPhoto);
    // The photo is set only here, so photoBitmap must already be assigned.
    instagramPhoto.setImageBitmap(photoBitmap);
    //maintain aspect ratio
    instagramPhoto.setAdjustViewBounds(true);

    WindowManager wm = getActivity().getWindowManager();
    Display display = wm.getDefaultDisplay();
    Point size = new Point();
    // Screen size in pixels; its width sizes the frame below and bounds later ratio changes.
    display.getSize(size);

    ratioLayout = rootView.findViewById(R.id.ratioLayout);
    blurView = rootView.findViewById(R.id.blurView);
    blurView.setImageBitmap(blurredBitmap);

    instagramWrap = rootView.findViewById(R.id.wrapInstagram);
    // The frame starts as a square as wide as the screen until a ratio is chosen. For example, a
    // 1080-pixel-wide display gives 1080 x 1080.
    instagramWrap.setLayoutParams(new ConstraintLayout.LayoutParams(size.x, size.x));
    ConstraintSet constraintSet = new ConstraintSet();
    constraintSet.clone(ratioLayout);

    // The integer sides are ConstraintSet TOP (3), LEFT (1), BOTTOM (4) and RIGHT (2); pinning all
    // four to ratioLayout centres the frame in it.
    constraintSet.connect(instagramWrap.getId(), 3, ratioLayout.getId(), 3, 0);
    constraintSet.connect(instagramWrap.getId(), 1, ratioLayout.getId(), 1, 0);
    constraintSet.connect(instagramWrap.getId(), 4, ratioLayout.getId(), 4, 0);
    constraintSet.connect(instagramWrap.getId(), 2, ratioLayout.getId(), 2, 0);
    constraintSet.applyTo(ratioLayout);

    View imgClose = rootView.findViewById(R.id.imgClose);
    imgClose.setOnClickListener(new CloseClickListener(InstagramDialogFragment.this));

    View imgSave = rootView.findViewById(R.id.imgSave);
    imgSave.setOnClickListener(new SaveClickListener(InstagramDialogFragment.this));

    return rootView;
  }

  @Override public final void onDestroyView() {
    super.onDestroyView();
    // Only the blurred bitmap is recycled; photoBitmap is just cleared, not recycled.
    blurredBitmap.recycle();
    blurredBitmap = null;
    photoBitmap = null;
  }

  @Override public final void onStart() {
    super.onStart();

    //set full width in dialog
    Dialog dialog = getDialog();
    // getDialog() returns null when the fragment is not shown as a dialog, hence the check.
    if (dialog != null) {
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }
  }

  @Override public final void onColorChanged(String color) {
    // Color.parseColor throws IllegalArgumentException for a malformed string.
    instagramPhoto.setBackgroundColor(Color.parseColor(color));
    // The transparent entry means no border, so the padding is removed. Any other colour gets a 3
    // dp padding, so the photo's background colour shows as a frame around the image.
    if (color.equals("#00000000")) {
      instagramPhoto.setPadding(0, 0, 0, 0);
    } else {
      //set padding
      int padding = AppUtils.dpToPx(getContext(), 3);
      instagramPhoto.setPadding(padding, padding, padding, padding);
    }
  }

  /**
   * Sets FLAG_NOT_TOUCHABLE on the hosting activity's window while the overlay is shown, and
   * clears it when hidden.
   */
  public final void showLoading(boolean showOrHide) {
    if (!showOrHide) {
      getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
      loadingLayout.setVisibility(View.GONE);
    } else {
      // Failures while showing are swallowed, so the overlay may stay hidden; the hide path has no
      // such guard.
      try {
        getActivity().getWindow()
            .setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        loadingLayout.setVisibility(View.VISIBLE);
      } catch (Exception ignored) {

      }
    }
  }

  /**
   * Fits the frame inside ratioLayout. Ratios taller than wide try the full layout height first
   * and fall back to the screen width if too wide. Other ratios try the full screen width and fall
   * back to the layout height if too tall.
   */
  @Override public final void onRatioChanged(AspectRatio fixedRatio) {
    WindowManager wm = getActivity().getWindowManager();
    Display display = wm.getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    int[] sizeArr;
    // getHeight() returns the laid-out height, so the result depends on ratioLayout having been
    // measured already.
    int layoutHeight = ratioLayout.getHeight();

    if (fixedRatio.height > fixedRatio.width) {
      // Example: getRatio() of 0.8 with layoutHeight 1000 and a 1080-wide screen gives width 800.
      // That fits, so the frame becomes 800 x 1000.
      int width = (int) (layoutHeight * fixedRatio.getRatio());

      if (width < size.x) {
        sizeArr = new int[] { width, layoutHeight };
      } else {
        // Example: getRatio() 0.8, layoutHeight 1500 and screen width 1080 give width 1200, which
        // is too wide, so the frame becomes 1080 x 1350.
        sizeArr = new int[] { size.x, (int) (size.x / fixedRatio.getRatio()) };
      }
    } else {
      // Example: getRatio() 1.5 on a 1080-wide screen gives height 720, which fits layoutHeight
      // 1000, so the frame is 1080 x 720. A square (getRatio() 1) with layoutHeight 900 gives
      // 1080, which is too tall, so the frame is 900 x 900.
      int height = (int) (size.x / fixedRatio.getRatio());

      if (height > layoutHeight) {
        sizeArr = new int[] { (int) (layoutHeight * fixedRatio.getRatio()), layoutHeight };
      } else {
        sizeArr = new int[] { size.x, height };
      }
    }

    instagramWrap.setLayoutParams(new ConstraintLayout.LayoutParams(sizeArr[0], sizeArr[1]));
    ConstraintSet constraintSet = new ConstraintSet();
    constraintSet.clone(ratioLayout);

    // Same centring as in onCreateView, reapplied because the fresh LayoutParams set above carry
    // no constraints.
    constraintSet.connect(instagramWrap.getId(), 3, ratioLayout.getId(), 3, 0);
    constraintSet.connect(instagramWrap.getId(), 1, ratioLayout.getId(), 1, 0);
    constraintSet.connect(instagramWrap.getId(), 4, ratioLayout.getId(), 4, 0);
    constraintSet.connect(instagramWrap.getId(), 2, ratioLayout.getId(), 2, 0);
    constraintSet.applyTo(ratioLayout);
  }
}
