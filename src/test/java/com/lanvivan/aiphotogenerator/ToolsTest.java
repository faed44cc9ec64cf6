/*
 * Drives each photo tool dialog of EditImageNav under Robolectric and checks what it draws and
 * what it hands back to the editor. open builds the activity once per test, on a generated photo,
 * then clicks a tool button and waits until the fragment with the given tag has a view. save
 * clicks a tool button and waits until the editor holds a different Bitmap object and the fragment
 * is gone. The fields nav and photo carry state between these calls, so a test that needs another
 * photo must set photo before its first open. The touch, slider, list and snapshot helpers feed
 * input to the views and read pixels back.
 */
package com.lanvivan.aiphotogenerator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.aiphotogenerator.Nav.EditImageNav;
import com.lanvivan.aiphotogenerator.function.featuresfoto.splash.SplashView;
import com.lanvivan.aiphotogenerator.helputil.ElegantNumberButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.wysaid.nativePort.CGEDeformFilterWrapper;
import org.wysaid.nativePort.CGEImageHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import app.beauty.BeautyFragment;
import app.beauty.PhotoEditorFragment;
import app.crop.CropFragment;
import app.instagram.InstagramDialogFragment;
import app.mosaic.MosaicFragment;
import app.splash.SplashFragment;
import testutil.ShadowMediaImages;
import testutil.TestPhotos;

/** The editor's tool dialogs, opened from EditImageNav's tool bar on a 200x150 photo (left red, right cyan). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaImages.class)
public class ToolsTest {
  /**
   * Photo files are written here, and JUnit deletes the folder after each test.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  /**
   * Stays null until the first open in a test. JUnit 4 makes a new instance for each test method,
   * so every test starts with a fresh activity.
   */
  EditImageNav nav;
  /**
   * If a test sets this before its first open, that file is loaded instead of the red and cyan
   * photo.
   */
  File photo;

  /**
   * The cast is unchecked, so a tag paired with the wrong fragment type only fails when the caller
   * assigns the result.
   */
  @SuppressWarnings("unchecked")
  <T extends Fragment> T open(int tool, String tag) throws Exception {
    // Later calls reuse the activity, so tool results build up on the same photo. For example, the
    // second crop in crop() rotates the 150x150 square that the first crop produced.
    if (nav == null) {
      if (photo == null) photo = TestPhotos.write(tmp.getRoot(), "p.png", 200, 150, Color.RED);
      nav = Robolectric.buildActivity(EditImageNav.class, new Intent().putExtra("path", photo.getPath())).setup().get();
      // The photo is not there right after setup(). waitFor keeps idling the looper until
      // photoEditorView reports a bitmap.
      TestPhotos.waitFor(() -> bitmap() != null);
    }
    // Runs tasks still posted by a tool that just closed, so the click lands on a settled screen.
    ShadowLooper.idleMainLooper();
    nav.findViewById(tool).performClick();
    // Waits for both the fragment and its view. Returning as soon as the fragment exists could
    // hand back a fragment whose getView() is still null.
    TestPhotos.waitFor(() -> shown(tag) != null && shown(tag).getView() != null);
    return (T) shown(tag);
  }

  Fragment shown(String tag) {
    return nav.getSupportFragmentManager().findFragmentByTag(tag);
  }

  Bitmap bitmap() {
    return nav.photoEditorView.getCurrentBitmap();
  }

  /** Clicks a button of the open tool and waits until the editor holds a new photo. */
  Bitmap save(Fragment f, int button) {
    // Keeps the reference so the wait below can compare by identity, not by pixels.
    Bitmap before = bitmap();
    f.getView().findViewById(button).performClick();
    // A tool that hands back the same Bitmap object, or stays open, makes this wait time out.
    TestPhotos.waitFor(() -> bitmap() != before && shown(f.getTag()) == null);
    return bitmap();
  }

  /**
   * Sends a down, move and up at one height and one timestamp, at x = 10, the middle and width -
   * 10. On a 200 px wide view that is 10, 100 and 190.
   */
  static void stroke(View v, float y) {
    long t = SystemClock.uptimeMillis();
    int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
    for (int i = 0; i < 3; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 10 + i * (v.getWidth() - 20) / 2f, y, 0));
  }

  /**
   * Renders the view into a bitmap of its own size. The view must already be laid out, because
   * createBitmap rejects a zero width or height.
   */
  static Bitmap shot(View v) {
    Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
    v.draw(new Canvas(b));
    return b;
  }

  static void tap(RecyclerView rv, int pos) {
    // Scrolls first because findViewHolderForAdapterPosition returns null for a row that is not
    // bound, and the click would then throw.
    rv.scrollToPosition(pos);
    ShadowLooper.idleMainLooper();
    rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    ShadowLooper.idleMainLooper();
  }

  /**
   * setProgress does not call onStopTrackingTouch, so the helper calls the registered listener
   * itself, as releasing a drag would.
   */
  static void slide(SeekBar bar, int progress) {
    bar.setProgress(progress);
    shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
  }

  /** The tip dialog on screen: Done closes it. */
  static void doneTip() {
    Dialog d = ShadowDialog.getLatestDialog();
    assertTrue(d.isShowing());
    d.findViewById(R.id.btnDone).performClick();
    assertFalse(d.isShowing());
  }

  /**
   * True for fully opaque pixels whose three colour channels are equal, which includes black and
   * white.
   */
  static boolean grey(int c) {
    return Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c) && Color.alpha(c) == 255;
  }

  @Test
  public void splash() throws Exception {
    SplashFragment f = open(R.id.toolSplash, "SplashDialog");
    SplashView sv = f.splashView;
    // Reads the size once, right after opening. The pixel checks below are all relative to it.
    int w = sv.getWidth(), h = sv.getHeight();
    // Moves the clock forward one second so the delayed shape tip can appear.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    doneTip(); // the shape tip
    tap(f.splashRecycler, 3);
    Bitmap screen = shot(f.frameLayout);
    assertTrue(grey(screen.getPixel(sv.getLeft() + 2, sv.getTop() + 2)));
    // w / 2 - 5 sits just left of the middle, so inside the shape the red half of the photo shows
    // through the grey overlay.
    assertEquals(Color.RED, screen.getPixel(sv.getLeft() + w / 2 - 5, sv.getTop() + h / 2));

    f.drawButton.performClick();
    doneTip();
    f.shapeButton.performClick();
    f.drawButton.performClick();
    // Switching back to shape and then to draw again brings no new dialog, so the latest dialog is
    // still the closed draw tip.
    assertFalse(ShadowDialog.getLatestDialog().isShowing()); // each tip shows once
    assertTrue(grey(shot(sv).getPixel(w / 4, h / 2)));
    stroke(sv, h / 2f);
    // The stroke along the middle clears the overlay there, so the pixel becomes transparent. Undo
    // and redo below toggle that one stroke.
    assertEquals(0, Color.alpha(shot(sv).getPixel(w / 4, h / 2)));
    f.getView().findViewById(R.id.undo).performClick();
    assertEquals(255, Color.alpha(shot(sv).getPixel(w / 4, h / 2)));
    f.getView().findViewById(R.id.redo).performClick();
    assertEquals(0, Color.alpha(shot(sv).getPixel(w / 4, h / 2)));
    slide(f.getView().findViewById(R.id.brushIntensity), 100); // brush 125 px wide
    stroke(sv, h / 2f - 60);
    // This stroke runs at h/2 - 60, and the probe at h/2 - 110 is 50 px above it. That is inside
    // the 62.5 px half-width of a 125 px brush.
    assertEquals(0, Color.alpha(shot(sv).getPixel(w / 4, h / 2 - 110)));

    Bitmap out = save(f, R.id.imgSave);
    assertEquals(200, out.getWidth());
    assertEquals(Color.RED, out.getPixel(50, 75));
    assertEquals(Color.CYAN, out.getPixel(150, 75));
    // Near the bottom-left corner the saved photo keeps the grey of the overlay.
    assertTrue(grey(out.getPixel(50, 145)));

    // Opening and closing without saving must leave the editor holding the very same Bitmap
    // object.
    f = open(R.id.toolSplash, "SplashDialog");
    f.getView().findViewById(R.id.imgClose).performClick();
    ShadowLooper.idleMainLooper();
    assertNull(shown("SplashDialog"));
    assertSame(out, bitmap());
  }

  /** Presses a counter button as a user can: the loading cover blocks the screen until the blur is shown. */
  static void press(SplashFragment f, View button, int times) {
    for (int i = 0; i < times; i++) {
      button.performClick();
      // Waits after every click because the next click only counts once the loading cover is gone.
      TestPhotos.waitFor(() -> f.loadingView.getVisibility() == View.GONE);
    }
  }

  @Test
  public void blurCounterFrom0To10() throws Exception {
    SplashFragment f = open(R.id.toolBlur, "SplashDialog");
    ElegantNumberButton n = f.blurNumber;
    // Column 99 is the last red column and 100 the first cyan one, so any blur mixes cyan into
    // this pixel.
    assertNotEquals(Color.RED, f.splashView.overlayBitmap.getPixel(99, 5)); // blurred where the halves meet
    // Four presses bring the counter to 0. The eleven presses below reach only 10, so the counter
    // stops at its upper bound.
    press(f, n.subtractButton, 4);
    assertEquals(0, n.value);
    assertEquals(Color.RED, f.splashView.overlayBitmap.getPixel(99, 5));
    press(f, n.addButton, 11);
    assertEquals(10, n.value);
    int blurred = f.splashView.overlayBitmap.getPixel(99, 5);
    assertTrue(Color.red(blurred) < 200);
    Bitmap out = save(f, R.id.imgSave);
    // The saved red channel may differ from the on-screen preview by up to 12.
    assertEquals(Color.red(blurred), Color.red(out.getPixel(99, 5)), 12);
    assertEquals(Color.RED, out.getPixel(98, 75)); // sharp inside the shape
  }

  @Test
  public void mosaic() throws Exception {
    Bitmap ramp = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
    // Red rises and blue falls with x, so every column has its own colour. Column 20, for example,
    // is rgb(20, 0, 235).
    for (int x = 0; x < 200; x++) for (int y = 0; y < 150; y++) ramp.setPixel(x, y, Color.rgb(x, 0, 255 - x));
    // Set before the first open, so the editor loads this ramp instead of the two-colour photo.
    photo = tmp.newFile("ramp.png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      ramp.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    MosaicFragment f = open(R.id.toolMosaic, "MosaicFragment");
    tap(f.getView().findViewById(R.id.rvMosaicView), 2); // coarse style: 14 cells per side
    stroke(f.mosaicView, f.mosaicView.getHeight() / 2f);
    Bitmap out = save(f, R.id.imgSave);
    // Columns 16 and 26 differ by 10 in the ramp, so equal pixels here show they fell into one
    // cell.
    assertEquals(out.getPixel(16, 75), out.getPixel(26, 75)); // one mosaic cell where brushed
    // Row 5 lies far from the stroke along the middle, so it keeps the ramp. Columns 20 and 22
    // stay distinct there.
    assertEquals(ramp.getPixel(20, 5), out.getPixel(20, 5));
    assertNotEquals(out.getPixel(20, 5), out.getPixel(22, 5));
  }

  @Test
  public void beauty() throws Exception {
    BeautyFragment f = open(R.id.toolBeauty, "BeautyFragment");
    // filterConfig is private, so reflection reads the filter string that the slider builds.
    Field config = CGEImageHandler.class.getDeclaredField("filterConfig");
    config.setAccessible(true);
    slide(f.seekBar, 5);
    assertEquals("@beautify face 1 5 640", config.get(f.filterView.getImageHandler()));
    slide(f.seekBar, 0);
    // At 0 the filter string is empty, and the saved photo then matches the original pixel for
    // pixel.
    assertEquals("", config.get(f.filterView.getImageHandler()));
    Bitmap before = bitmap();
    Bitmap out = save(f, R.id.imgSave);
    assertTrue(out.sameAs(before));
    // The editor's currentMode reads 1 once the tool has saved.
    assertEquals(1, nav.currentMode);
  }

  @Test
  public void bodyReshape() throws Exception {
    PhotoEditorFragment f = open(R.id.toolBody, "PhotoEditorFragment");
    Bitmap before = bitmap();
    f.getView().findViewById(R.id.imgClose).performClick();
    ShadowLooper.idleMainLooper();
    assertNull(shown("PhotoEditorFragment"));

    PhotoEditorFragment g = open(R.id.toolBody, "PhotoEditorFragment");
    // Each row holds a button id, the largest degree the wheel allows (the smallest is its
    // negative), and the number of stickers that tool places.
    int[][] tools = {{R.id.wrapBoobs, 30, 2}, {R.id.wrapFace, 15, 1}, {R.id.wrapHip, 30, 1}, {R.id.wrapWaist, 30, 0}};
    for (int[] t : tools) {
      g.getView().findViewById(t[0]).performClick();
      // The first visit to each body tool shows a tip.
      doneTip();
      TestPhotos.waitFor(() -> g.loadingView.getVisibility() == View.GONE);
      assertEquals(t[1], g.intensitySeekBar.maxDegrees);
      assertEquals(-t[1], g.intensitySeekBar.minDegrees);
      assertEquals(t[2], g.photoEditor.getStickers().size());
    }
    assertEquals(View.GONE, g.intensitySeekBar.getVisibility());
    g.getView().findViewById(R.id.wrapHip).performClick();
    assertFalse(ShadowDialog.getLatestDialog().isShowing()); // tips show once
    assertEquals(View.VISIBLE, g.intensitySeekBar.getVisibility());
    TestPhotos.waitFor(() -> g.loadingView.getVisibility() == View.GONE);
    // Degree 4 on the hip: four forward-deform passes, one per edge of its one sticker.
    int[] deforms = {0};
    // Counts the calls instead of deforming, so the assertion checks only how many passes degree 4
    // starts.
    g.deformFilter = new CGEDeformFilterWrapper() {
      @Override public void forwardDeform(float sx, float sy, float ex, float ey, float w, float h, float r, float s) { deforms[0]++; }
    };
    // Calls the wheel's listener directly, as if the user had stopped it at 4.
    g.intensitySeekBar.scrollingListener.onItemSelected(4);
    assertEquals(8, deforms[0]);
    g.getView().findViewById(R.id.wrapWaist).performClick();
    g.resetWaistView.performClick();
    g.photoEditorView.glSurfaceView.setVisibility(View.GONE); // hidden GL view: the photo as shown goes back
    Bitmap out = save(g, R.id.imgSave);
    // The waist reset together with the hidden GL view gives back a photo equal in pixels to the
    // one before.
    assertTrue(out.sameAs(before));
    assertEquals(1, nav.currentMode);
  }

  @Test
  public void crop() throws Exception {
    CropFragment f = open(R.id.toolCrop, "CropFragment");
    // A 1:1 crop of 200x150 keeps source columns 25 to 174. Output x 72 is source x 97 (red) and
    // output x 78 is source x 103 (cyan).
    tap(f.getView().findViewById(R.id.fixed_ratio_list), 1); // 1:1
    Bitmap out = save(f, R.id.imgSave);
    assertEquals(150, out.getWidth());
    assertEquals(150, out.getHeight());
    assertEquals(Color.RED, out.getPixel(72, 5)); // the middle 150 columns
    assertEquals(Color.CYAN, out.getPixel(78, 5));

    f = open(R.id.toolCrop, "CropFragment");
    f.getView().findViewById(R.id.rotate).performClick();
    out = save(f, R.id.imgSave);
    assertEquals(Color.RED, out.getPixel(5, 5)); // turned clockwise: left half on top
    assertEquals(Color.CYAN, out.getPixel(5, 145));

    f = open(R.id.toolCrop, "CropFragment");
    f.getView().findViewById(R.id.imgClose).performClick();
    ShadowLooper.idleMainLooper();
    assertNull(shown("CropFragment"));
    assertSame(out, bitmap());
  }

  @Test
  public void squareTool() throws Exception {
    InstagramDialogFragment f = open(R.id.toolSquare, "InstaDialog");
    View v = f.getView();
    // The 16:9 frame measures 320x180 on this screen.
    tap(v.findViewById(R.id.fixed_ratio_list), 8); // 16:9
    assertEquals(320, f.instagramWrap.getWidth());
    assertEquals(180, f.instagramWrap.getHeight());
    f.backgroundTab.performClick();
    tap(f.backgroundList, 2); // black
    assertEquals(Color.BLACK, shot(f.instagramWrap).getPixel(1, 1));
    // The blurred background is taken from the photo, so the corner shows its red half.
    tap(f.backgroundList, 0); // blur
    assertEquals(Color.RED, shot(f.instagramWrap).getPixel(1, 1));
    tap(f.backgroundList, 19); // a palette colour after blur
    assertEquals(Color.parseColor("#F44336"), shot(f.instagramWrap).getPixel(1, 1));
    f.borderTab.performClick();
    tap(v.findViewById(R.id.rv_colors), 1); // white border
    slide(v.findViewById(R.id.paddingInsta), 10);
    ShadowLooper.idleMainLooper();
    int left = f.instagramPhoto.getLeft();
    Bitmap out = save(f, R.id.imgSave);
    assertEquals(320, out.getWidth());
    assertEquals(180, out.getHeight());
    // One pixel left of the photo view is the palette background, one pixel inside is the white
    // border, and ten pixels in is the photo's red half.
    assertEquals(Color.parseColor("#F44336"), out.getPixel(left - 1, 90));
    assertEquals(Color.WHITE, out.getPixel(left + 1, 90));
    assertEquals(Color.RED, out.getPixel(left + 10, 90));
  }

  /** The crop frame: a portrait ratio on a landscape photo, dragging a corner keeps the ratio, free is the whole photo, rotating refits. */
  @Test
  public void cropFrameRules() throws Exception {
    CropFragment f = open(R.id.toolCrop, "CropFragment");
    RecyclerView ratios = f.getView().findViewById(R.id.fixed_ratio_list);
    com.isseiaoki.simplecropview.CropImageView cv = f.cropView;
    // A 9:16 frame on a 200x150 photo uses the full height of 150, so its width is 150 * 9 / 16 =
    // 84.375, cropped to 84.
    tap(ratios, 8); // 9:16
    assertSize(84, 150, cv.getCroppedBitmap());
    tap(ratios, 9); // 16:9: 200 x 112.5 from y 18.75
    // s is the scale that fits the photo into the view, and ox and oy centre it. Each point below
    // converts photo coordinates into view coordinates.
    float s = Math.min(cv.getWidth() / 200f, cv.getHeight() / 150f);
    float ox = (cv.getWidth() - 200 * s) / 2, oy = (cv.getHeight() - 150 * s) / 2;
    long t = SystemClock.uptimeMillis();
    // Starts at the frame's bottom-right corner (199, 131) and drags it to (100, 60). The top
    // stays at 18.75 and 16:9 holds, so 100 wide gives 56.25, cropped to 56.
    cv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, ox + 199 * s, oy + 131 * s, 0));
    cv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, ox + 100 * s, oy + 60 * s, 0));
    cv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, ox + 100 * s, oy + 60 * s, 0));
    assertSize(100, 56, cv.getCroppedBitmap());
    tap(ratios, 0); // free
    assertSize(200, 150, cv.getCroppedBitmap());
    tap(ratios, 8);
    f.getView().findViewById(R.id.rotate).performClick();
    // After rotating, the photo is 150x200. A 9:16 frame 150 wide would be 266 tall, so it takes
    // the height of 200 and is 112.5 wide, cropped to 112.
    assertSize(112, 200, save(f, R.id.imgSave));
  }

  /**
   * Compares "WxH" strings so a failure shows both sizes at once.
   */
  static void assertSize(int w, int h, Bitmap b) {
    assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
  }

  /** The square frame fits the ratio area: portrait ratios take its height, a square too tall for it shrinks. */
  @Test
  public void squareFrameFitsRatioArea() throws Exception {
    InstagramDialogFragment f = open(R.id.toolSquare, "InstaDialog");
    RecyclerView ratios = f.getView().findViewById(R.id.fixed_ratio_list);
    int h = f.ratioLayout.getHeight();
    tap(ratios, 4); // 9:16
    // For 9:16 the frame takes the full height h, and its width is h * 9 / 16 cut to an int.
    assertEquals((int) (h * 9 / 16f) + "x" + h, f.instagramWrap.getWidth() + "x" + f.instagramWrap.getHeight());
    tap(ratios, 0); // 1:1
    // A 1:1 frame uses the smaller side of the ratio area.
    int side = Math.min(h, f.ratioLayout.getWidth());
    assertEquals(side + "x" + side, f.instagramWrap.getWidth() + "x" + f.instagramWrap.getHeight());
  }

  /** First-run tips are kept per mode, and the delayed shape tip stays away once the dialog is closed. */
  @Test
  public void splashTipsPerModeAndNotAfterClose() throws Exception {
    SplashFragment f = open(R.id.toolSplash, "SplashDialog");
    f.drawButton.performClick();
    doneTip();
    // Counts the dialogs shown so far, to prove that none is added after the close.
    int shown = ShadowDialog.getShownDialogs().size();
    f.getView().findViewById(R.id.imgClose).performClick();
    // Two seconds is past the delay of the shape tip, so a timer that still fired would add a
    // dialog.
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    assertEquals(shown, ShadowDialog.getShownDialogs().size());
    f = open(R.id.toolBlur, "SplashDialog");
    f.drawButton.performClick();
    assertTrue(ShadowDialog.getLatestDialog().isShowing()); // blur has its own draw tip
  }
}
