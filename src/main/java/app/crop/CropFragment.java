package app.crop;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.aiphotogenerator.R;
import com.isseiaoki.simplecropview.CropImageView;

import app.fragment.BaseFragment;

import java.util.Arrays;

import ratio.RatioAdapter;
import ratio.RatioItem;
import ratio.RatioListener;

/**
 * Crop screen with a CropImageView and a horizontal ratio list. It receives ratio picks itself as
 * the RatioListener.
 */
public class CropFragment extends BaseFragment implements RatioListener {

  public CropImageView cropView;
  /**
   * onViewCreated hands this bitmap to the crop view as it is, so it must be set before onViewCreated runs.
   */
  public Bitmap sourceBitmap;
  public RelativeLayout loadingView;
  public BitmapCallback callback;

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setRetainInstance(true);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Window features must be requested before content is added, which is why this comes first in
    // view creation.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    View view = inflater.inflate(R.layout.crop_layout, container, false);

    RatioAdapter ratioAdapter = new RatioAdapter(0);

    // The first entry, 10:10, stands for free crop, not a square. onRatioSelected checks for
    // exactly 10 and 10, so no real ratio may use that pair.
    ratioAdapter.ratios = Arrays.asList(
            new RatioItem(10, 10, R.drawable.crop_free, R.drawable.crop_free_click),
            new RatioItem(1, 1, R.drawable.ratio_1_1, R.drawable.ratio_1_1_click),
            new RatioItem(4, 3, R.drawable.ratio_4_3, R.drawable.ratio_4_3_click),
            new RatioItem(3, 4, R.drawable.ratio_3_4, R.drawable.ratio_3_4_click),
            new RatioItem(5, 4, R.drawable.ratio_5_4, R.drawable.ratio_5_4_click),
            new RatioItem(4, 5, R.drawable.ratio_4_5, R.drawable.ratio_4_5_click),
            new RatioItem(3, 2, R.drawable.ratio_3_2, R.drawable.ratio_3_2_click),
            new RatioItem(2, 3, R.drawable.ratio_2_3, R.drawable.ratio_2_3_click),
            new RatioItem(9, 16, R.drawable.ratio_9_16, R.drawable.ratio_9_16_click),
            new RatioItem(16, 9, R.drawable.ratio_16_9, R.drawable.ratio_16_9_click));
    // Free crop starts selected, matching the FREE mode set on the crop view below.
    ratioAdapter.selectedRatio = (RatioItem) ratioAdapter.ratios.get(0);
    ratioAdapter.listener = this;

    RecyclerView fixedRatioList = view.findViewById(R.id.fixed_ratio_list);
    fixedRatioList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    fixedRatioList.setAdapter(ratioAdapter);

    // Initialize components of view.
    cropView = view.findViewById(R.id.crop_view);
    cropView.setCropMode(CropImageView.CropMode.FREE);
    view.findViewById(R.id.rotate).setOnClickListener(new RotateClickListener(this));
    view.findViewById(R.id.h_flip).setOnClickListener(new HorizontalFlipClickListener());
    view.findViewById(R.id.v_flip).setOnClickListener(new VerticalFlipClickListener());
    view.findViewById(R.id.imgSave).setOnClickListener(new SaveClickListener(this));
    loadingView = view.findViewById(R.id.loadingView);
    // Hidden until showLoading(true) is called.
    loadingView.setVisibility(View.GONE);
    view.findViewById(R.id.imgClose).setOnClickListener(new CloseClickListener(this));
    return view;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Looked up again from the view passed in, using the same id as in onCreateView.
    cropView = view.findViewById(R.id.crop_view);
    cropView.setImageBitmap(sourceBitmap);
  }


  @Override
  public final void onStart() {
    super.onStart();
    // The window layout and black background are applied only when the dialog is present.
    if (getDialog() != null) {
      getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.BLACK));
    }
  }

  /**
   * While the loading view shows, the window ignores touches so the crop can't be changed. Passing
   * false restores touch and hides the view.
   */
  public final void showLoading(boolean show) {
    if (show) {
      // Disable touch event to block user cropping
      getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
      loadingView.setVisibility(View.VISIBLE);
    } else {
      // Enable touch event
      getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
      loadingView.setVisibility(View.GONE);
    }
  }

  @Override
  public final void onRatioSelected(app.aspect.AspectRatio ratio) {
    int w = ratio.width;
    int h = ratio.height;
    // 10:10 marks the free crop entry
    if (w == 10 && h == 10) {
      cropView.setCropMode(CropImageView.CropMode.FREE);
    } else {
      // Apply a custom aspect ratio
      CropImageView view = cropView;
      int duration = view.animationDurationMillis;
      // A zero side would give an unusable ratio, so such an item leaves the current mode
      // unchanged. For example, 16:9 sets CUSTOM with point (16, 9) and calls recalculateFrame with
      // the view's animationDurationMillis.
      if (w != 0 && h != 0) {
        view.cropMode = CropImageView.CropMode.CUSTOM;
        view.customRatio = new PointF(w, h);
        view.recalculateFrame(duration);
      }
    }
  }

  @Override
  public final void onPause() {
     super.onPause();
  }
}
