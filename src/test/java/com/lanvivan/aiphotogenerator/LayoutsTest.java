/*
 * Each layout in the table is inflated under AppTheme, and every listed id must be found and must
 * be an instance of the named class. The types are given as strings and loaded with Class.forName,
 * so third-party and app views need no import, and a subclass also passes. A last check confirms
 * which parent-specific LayoutParams two views get, since the code casts them.
 */
package com.lanvivan.aiphotogenerator;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The layouts the app inflates hold the views its classes look up, with the types their casts need. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
  /**
   * Prefixes that are joined onto short names to make full class names, keeping the table rows
   * readable.
   */
  private static final String W = "android.widget.", SHAPE = "com.github.siyamed.shapeimageview.RoundedImageView",
      RV = "androidx.recyclerview.widget.RecyclerView", APP = "com.lanvivan.aiphotogenerator.";

  /** layout, then id and view type pairs. */
  private static final Object[][] LAYOUTS = {
      {R.layout.dialog_ads, R.id.txt_label, W + "TextView"},
      {R.layout.nav_photo_picker, R.id.toolbar, "androidx.appcompat.widget.Toolbar", R.id.container, W + "FrameLayout"},
      {R.layout.fragment_picker, R.id.rv_photos, RV, R.id.wrap_folder, "android.view.View", R.id.folder, W + "TextView",
          R.id.directIcon, W + "ImageView"},
      {R.layout.picker_picker_fragment_image_pager, R.id.vp_photos, "androidx.viewpager.widget.ViewPager"},
      {R.layout.row_filter_view, R.id.wrapFilterItem, ConstraintLayout.class.getName(), R.id.imgFilterView, SHAPE,
          R.id.txtFilterName, W + "TextView"},
      {R.layout.filter_layout, R.id.rvFilterView, RV, R.id.preview, W + "ImageView", R.id.imgSave, "android.view.View",
          R.id.imgClose, "android.view.View", R.id.loadingView, W + "RelativeLayout"},
      {R.layout.sticker_items, R.id.rv, RV},
      {R.layout.sticker_item, R.id.txt_vp_item_list, W + "ImageView", R.id.sticker_wrapper, W + "RelativeLayout"},
      {R.layout.top_tab_view, R.id.image, W + "ImageView"},
      {R.layout.splash_layout, R.id.backgroundView, W + "ImageView", R.id.splashView, APP + "function.featuresfoto.splash.SplashView",
          R.id.drawLayout, W + "LinearLayout", R.id.frameLayout, W + "FrameLayout", R.id.undo, W + "ImageView",
          R.id.redo, W + "ImageView", R.id.brushIntensity, W + "SeekBar", R.id.loadingView, W + "RelativeLayout",
          R.id.blurNumber, APP + "helputil.ElegantNumberButton", R.id.shape, W + "TextView", R.id.draw, W + "TextView",
          R.id.rvSplashView, RV},
      {R.layout.splash_view, R.id.splash, SHAPE},
      {R.layout.crop_layout, R.id.fixed_ratio_list, RV, R.id.crop_view, "com.isseiaoki.simplecropview.CropImageView",
          R.id.rotate, "android.view.View", R.id.h_flip, "android.view.View", R.id.v_flip, "android.view.View",
          R.id.loadingView, W + "RelativeLayout"},
      {R.layout.insta_layout, R.id.loadingView, W + "RelativeLayout", R.id.fixed_ratio_list, RV, R.id.rv_background, RV,
          R.id.rv_colors, RV, R.id.ratio, W + "TextView", R.id.background, W + "TextView", R.id.border, W + "TextView",
          R.id.instagramPadding, W + "LinearLayout", R.id.paddingInsta, W + "SeekBar", R.id.instagramPhoto, W + "ImageView",
          R.id.wrapInstagram, W + "FrameLayout", R.id.ratioLayout, ConstraintLayout.class.getName(), R.id.blurView, W + "ImageView"},
      {R.layout.square_view_item, R.id.squareView, "android.view.View", R.id.wrapSquareView, ConstraintLayout.class.getName()},
      {R.layout.draw_splash, R.id.btnDone, "android.view.View"},
      {R.layout.pinch_to_zoom_splash, R.id.btnDone, "android.view.View"},
      {R.layout.boobs_instruction, R.id.btnDone, "android.view.View"},
      {R.layout.chin_instruction, R.id.btnDone, "android.view.View"},
      {R.layout.hip_instruction, R.id.btnDone, "android.view.View"},
      {R.layout.waise_instruction, R.id.btnDone, "android.view.View"},
  };

  @Test
  public void layoutsHoldTheViewsTheCodeLooksUp() throws Exception {
    // The theme wrapper lets the AppCompat and ConstraintLayout views resolve their theme
    // attributes while inflating.
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    for (Object[] layout : LAYOUTS) {
      // The dummy FrameLayout parent gives the root proper layout params, while attachToRoot false
      // returns the layout's own root.
      View root = LayoutInflater.from(context).inflate((Integer) layout[0], new FrameLayout(context), false);
      // Index 0 is the layout and the rest come in pairs; for example, a row {layout, id, type}
      // has length 3, so only i = 1 runs.
      for (int i = 1; i < layout.length; i += 2) {
        View view = root.findViewById((Integer) layout[i]);
        // Names the failure as "layout/id", for example "filter_layout/preview".
        String where = context.getResources().getResourceEntryName((Integer) layout[0]) + "/"
            + context.getResources().getResourceEntryName((Integer) layout[i]);
        assertNotNull(where, view);
        // A misspelled class name fails the test with ClassNotFoundException rather than a false
        // pass.
        assertTrue(where + " is " + view.getClass().getName(), Class.forName((String) layout[i + 1]).isInstance(view));
      }
    }
    // The code casts these views' params: the splash tabs sit in a ConstraintLayout, the square photo in a FrameLayout.
    View splash = LayoutInflater.from(context).inflate(R.layout.splash_layout, null);
    // A child gets its params from its direct parent even when the root is inflated with a null
    // parent, so this checks where shape sits.
    assertTrue(splash.findViewById(R.id.shape).getLayoutParams() instanceof ConstraintLayout.LayoutParams);
    View insta = LayoutInflater.from(context).inflate(R.layout.insta_layout, null);
    assertTrue(insta.findViewById(R.id.instagramPhoto).getLayoutParams() instanceof FrameLayout.LayoutParams);
  }
}
