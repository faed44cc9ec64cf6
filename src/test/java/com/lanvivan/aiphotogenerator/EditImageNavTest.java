/*
 * Exercises the photo editor activity under Robolectric. Each test writes a photo to a temporary
 * folder whose left half is RED and whose right half is its inverse, as the orientation checks
 * show. It opens EditImageNav with the file's path in the "path" extra, then drives tool buttons,
 * list rows, seek bars and touch sequences. Results are read from the view drawn into a bitmap or
 * from the editor's current bitmap, and compared per channel within a small tolerance. Every click
 * helper ends in idle, which drains the main looper and waits for a loaded bitmap with no loading
 * view showing.
 */
package com.lanvivan.aiphotogenerator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.aiphotogenerator.Nav.EditImageNav;
import com.lanvivan.aiphotogenerator.Nav.FinalActNav;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import app.filter.BitmapUtil;
import app.sticker.Sticker;
import app.sticker.TextSticker;
import app.drawing.DrawingView;
import testutil.FakeMediaStore;
import testutil.ShadowMediaImages;
import testutil.TestPhotos;
import text.TextEditorDialogFragment;

/** The photo editor's features, each driven from its control on the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaImages.class)
public class EditImageNavTest {
  /**
   * Not pure red: its inverse is (55,155,205), and red at 200 leaves room for the brightness
   * checks to rise above 215.
   */
  static final int RED = Color.rgb(200, 100, 50);
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  EditImageNav open(int w, int h) throws Exception {
    // Every call writes the same p.png, replacing the previous photo.
    return open(TestPhotos.write(tmp.getRoot(), "p.png", w, h, RED));
  }

  File jpeg(int w, int h, int orientation) throws Exception {
    // The file is named after the orientation so each case gets its own file. The EXIF tag is
    // written after the pixels, and saveAttributes rewrites the file.
    File file = TestPhotos.write(tmp.getRoot(), "e" + orientation + ".jpg", w, h, RED);
    ExifInterface exif = new ExifInterface(file.getPath());
    exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
    exif.saveAttributes();
    return file;
  }

  static EditImageNav open(File photo) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageNav.class).putExtra("path", photo.getPath());
    EditImageNav nav = Robolectric.buildActivity(EditImageNav.class, intent).setup().get();
    idle(nav);
    return nav;
  }

  static void idle(EditImageNav nav) {
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    // Both conditions must hold: a bitmap is present and the loading view is not visible.
    TestPhotos.waitFor(() -> nav.photoEditorView.getCurrentBitmap() != null && nav.loadingView.getVisibility() != View.VISIBLE);
  }

  static void click(EditImageNav nav, int id) {
    // performClick returns true only when a click listener ran, so an id with no listener fails
    // here.
    assertTrue(nav.findViewById(id).performClick());
    idle(nav);
  }

  static void tapRow(RecyclerView list, int position) {
    list.scrollToPosition(position);
    // Waits until the row is bound. No idle follows the click, so callers assert right away or
    // idle themselves.
    TestPhotos.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
  }

  /** Touches the view along the points (x0, y0, x1, y1, ...): down at the first, up at the last. */
  static void drag(View view, float... xy) {
    long t = SystemClock.uptimeMillis();
    for (int i = 0; i < xy.length; i += 2) {
      // The values are taken in x,y pairs: the first is DOWN, the last is UP, and any in between
      // are MOVE. Two points give DOWN then UP. A single point sends only DOWN. Event times grow
      // by 2 ms per point.
      int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
      view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0));
    }
  }

  /** The colour the screen shows in the middle of the photo's left half. */
  static int shown(EditImageNav nav) {
    return shown(nav, 0.25f, 0.5f);
  }

  static int shown(EditImageNav nav, float fx, float fy) {
    View view = nav.photoEditorView;
    Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    // Fractions refer to the whole view, so the sample lands where the screen shows it, not at the
    // same spot in the bitmap.
    view.draw(new Canvas(screen));
    return screen.getPixel((int) (view.getWidth() * fx), (int) (view.getHeight() * fy));
  }

  static int photo(EditImageNav nav, float fx, float fy) {
    Bitmap b = nav.photoEditorView.getCurrentBitmap();
    // Samples the bitmap in its own pixel space, independent of how the view scales it.
    return b.getPixel((int) (b.getWidth() * fx), (int) (b.getHeight() * fy));
  }

  static void near(int expected, int actual) {
    // Only blue, green and red (shifts 0, 8 and 16) are compared, each within 3. Alpha is skipped,
    // so near(~RED, x) works even though ~RED has alpha 0: ~RED is 0x00379BCD, i.e. 55,155,205.
    for (int shift = 0; shift < 24; shift += 8) {
      assertEquals(Integer.toHexString(actual), (expected >> shift) & 255, (actual >> shift) & 255, 3);
    }
  }

  @Test
  public void opensPhotoCappedAndTurnedByExif() throws Exception {
    EditImageNav nav = open(jpeg(2000, 1940, ExifInterface.ORIENTATION_ROTATE_90));
    Bitmap shown = nav.photoEditorView.getCurrentBitmap();
    // Turned, the photo is 1940 wide and 2000 high. The width is brought to 1920 and the height
    // scaled by the same factor: 2000 × 1920 / 1940 ≈ 1979.
    assertEquals(1920, shown.getWidth());
    assertEquals(1979, shown.getHeight());
    // Turned a quarter clockwise: the left half is now on top.
    near(RED, photo(nav, 0.5f, 0.1f));
    near(~RED, photo(nav, 0.5f, 0.9f));
    near(RED, shown(nav, 0.5f, 0.1f));
  }

  @Test
  public void filterThumbnailsTintStrengthAndApply() throws Exception {
    EditImageNav nav = open(80, 60);
    click(nav, R.id.toolFilter);
    assertEquals(View.VISIBLE, nav.filterPanel.getVisibility());
    // One row per entry in BitmapUtil.filters.
    assertEquals(BitmapUtil.filters.length, nav.filterRecyclerView.getAdapter().getItemCount());
    tapRow(nav.filterRecyclerView, 5); // Mono
    int grey = shown(nav);
    // Mono yields grey, with all three channels equal.
    assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
    nav.filterSeekBar.setProgress(50);
    int half = shown(nav);
    // Half strength lies between grey and the original: red is above the grey level and below
    // RED's 200.
    assertTrue(Color.red(half) > Color.red(grey) && Color.red(half) < 200);
    click(nav, R.id.filterApply);
    // Waits until the applied bitmap holds exactly the half-strength colour that was shown.
    TestPhotos.waitFor(() -> photo(nav, 0.25f, 0.5f) == half);
    assertEquals(View.VISIBLE, nav.toolsPanel.getVisibility());
    near(half, shown(nav));
  }

  @Test
  public void effectListTintsWithItsOwnBar() throws Exception {
    EditImageNav nav = open(80, 60);
    click(nav, R.id.toolEffect);
    assertEquals(View.VISIBLE, nav.overlayPanel.getVisibility());
    assertEquals(BitmapUtil.effects.length, nav.effectRecyclerView.getAdapter().getItemCount());
    tapRow(nav.effectRecyclerView, 2); // Shade: darker
    // Shade at its default strength pulls red from 200 to below 150.
    assertTrue(Color.red(shown(nav)) < 150);
    nav.effectSeekBar.setProgress(0);
    // Strength 0 shows the photo unchanged.
    near(RED, shown(nav));
    nav.effectSeekBar.setProgress(100);
    int dark = shown(nav);
    click(nav, R.id.effectApply);
    TestPhotos.waitFor(() -> photo(nav, 0.25f, 0.5f) == dark);
    // A hidden GL view shows the photo unfiltered, and applying keeps that photo.
    click(nav, R.id.toolEffect);
    tapRow(nav.effectRecyclerView, 2);
    nav.photoEditorView.glSurfaceView.setVisibility(View.GONE);
    click(nav, R.id.effectApply);
    // The photo still holds the darker colour applied before, not a second shade.
    assertEquals(dark, photo(nav, 0.25f, 0.5f));
  }

  @Test
  public void adjustRowsMoveTheBarAndTheBarChangesThePhoto() throws Exception {
    EditImageNav nav = open(80, 60);
    click(nav, R.id.toolAdjust);
    assertEquals(View.VISIBLE, nav.adjustPanel.getVisibility());
    // Moving left by 10.5 point spacings makes the bar read 10. The end point is repeated, so the
    // last MOVE and the UP land on the same spot.
    float step = nav.degreeSeekBar.pointSpacing;
    drag(nav.degreeSeekBar, 300, 10, 300 - 10.5f * step, 10, 300 - 10.5f * step, 10); // brightness +10
    assertEquals(10, nav.degreeSeekBar.currentDegrees);
    // Brightness +10 raises red from 200 to above 215.
    assertTrue(Color.red(shown(nav)) > 215);
    tapRow(nav.adjustRecyclerView, 1); // contrast, untouched
    // Each adjust row keeps its own value: contrast shows 0, and brightness still shows 10 when
    // chosen again.
    assertEquals(0, nav.degreeSeekBar.currentDegrees);
    tapRow(nav.adjustRecyclerView, 0);
    assertEquals(10, nav.degreeSeekBar.currentDegrees);
  }

  @Test
  public void brushTabsUndoRedoAndApply() throws Exception {
    EditImageNav nav = open(80, 60);
    click(nav, R.id.toolBrush);
    DrawingView brush = nav.photoEditor.brushDrawingView;
    assertEquals(View.VISIBLE, nav.brushPanel.getVisibility());
    nav.brushSizeSeekBar.setProgress(10);
    // Progress 10 gives a brush size of 20.
    assertEquals(20f, brush.brushSize, 0);
    float w = brush.getWidth(), h = brush.getHeight();
    drag(nav.photoEditorView, w * 0.1f, h * 0.5f, w * 0.3f, h * 0.5f);
    // One drag is one stroke entry on the stack.
    assertEquals(1, brush.drawStack.size());
    click(nav, R.id.undoButton);
    assertEquals(0, brush.drawStack.size());
    click(nav, R.id.redoButton);
    assertEquals(1, brush.drawStack.size());
    click(nav, R.id.brushTab); // magic brush: stamps
    drag(nav.photoEditorView, w * 0.6f, h * 0.2f, w * 0.9f, h * 0.2f);
    // The magic brush stamps bitmaps along the drag, pushing more than one entry; the top one is a
    // bitmap stroke.
    assertTrue(brush.drawStack.size() > 2 && brush.drawStack.peek().bitmapStroke != null);
    click(nav, R.id.maskTab);
    drag(nav.photoEditorView, w * 0.6f, h * 0.8f, w * 0.9f, h * 0.8f);
    // A mask stroke paints through a shader.
    assertNotNull(brush.drawStack.peek().pathStroke.paint.getShader());
    click(nav, R.id.eraserButton); // wipe the magic brush row
    assertEquals(View.VISIBLE, nav.eraseSizeSeekBar.getVisibility());
    nav.eraseSizeSeekBar.setProgress(60);
    drag(nav.photoEditorView, w * 0.5f, h * 0.2f, w, h * 0.2f);
    click(nav, R.id.brushApply);
    TestPhotos.waitFor(() -> brush.drawStack.isEmpty());
    // The first plain stroke applied in pink 0xFFFF4081 where it was drawn.
    near(0xFFFF4081, photo(nav, 0.2f, 0.5f));
    // The eraser cleared the stamps in the upper row, so the photo's inverse half shows there.
    near(~RED, photo(nav, 0.75f, 0.2f));
    // The mask stroke changed the lower-right area away from the fully opaque inverse colour.
    assertNotEquals(~RED | 0xFF000000, photo(nav, 0.75f, 0.8f));
    assertEquals(View.VISIBLE, nav.toolsPanel.getVisibility());
    // After applying, the tools panel returns and undo is hidden.
    assertEquals(View.GONE, nav.undoButton.getVisibility());
  }

  @Test
  public void stickersAddFadeAndMerge() throws Exception {
    EditImageNav nav = open(80, 60);
    click(nav, R.id.toolSticker);
    // The sticker pager has 13 pages.
    assertEquals(13, nav.stickerViewPager.getAdapter().getCount());
    List<Sticker> stickers = nav.photoEditorView.getStickers();
    java.util.Set<View> pages = new java.util.HashSet<>();
    for (int i = 0; i < 13; i++) { // every page's first sticker adds one
      nav.stickerViewPager.setCurrentItem(i, false);
      idle(nav);
      for (int c = 0; c < nav.stickerViewPager.getChildCount(); c++) {
        // The pager holds neighbouring pages as children too. The set makes sure each page's first
        // item is tapped once, and after each new page the sticker count must equal the pages
        // seen.
        if (pages.add(nav.stickerViewPager.getChildAt(c))) tapRow(nav.stickerViewPager.getChildAt(c).findViewById(R.id.rv), 0);
        assertEquals(pages.size(), stickers.size());
      }
    }
    assertEquals(13, pages.size());
    assertEquals(View.VISIBLE, nav.stickerSeekBar.getVisibility());
    nav.stickerSeekBar.setProgress(100);
    // Progress 100 reads back as alpha 100 on the current sticker.
    assertEquals(100, nav.photoEditorView.getCurrentSticker().getAlpha());
    int before = photo(nav, 0.5f, 0.5f);
    click(nav, R.id.stickerApply);
    // Applying merges the stickers into the bitmap: the list is emptied and the centre pixel
    // changes.
    TestPhotos.waitFor(() -> stickers.isEmpty() && photo(nav, 0.5f, 0.5f) != before);
  }

  @Test
  public void textIsAddedThenEditedInPlace() throws Exception {
    EditImageNav nav = open(160, 120);
    click(nav, R.id.toolText);
    click(nav, R.id.addNewText);
    type(nav, "Hello");
    List<Sticker> stickers = nav.photoEditorView.getStickers();
    TextSticker first = (TextSticker) stickers.get(0);
    assertEquals("Hello", first.textData.text);
    float[] corners = first.getMappedCorners();
    // Down and up on the right top corner hit the edit icon.
    drag(nav.photoEditorView, corners[2], corners[3], corners[2], corners[3]); // the edit icon
    // The sticker is hidden while its text is being edited.
    assertFalse(first.visible);
    type(nav, "Bye");
    assertEquals(1, stickers.size());
    TextSticker edited = (TextSticker) stickers.get(0);
    assertEquals("Bye", edited.textData.text);
    // The edited sticker keeps the original's matrix, so it stays in place.
    assertEquals(first.matrix, edited.matrix);
  }

  static void type(EditImageNav nav, String text) {
    // Waits for the dialog to exist and have its view inflated, since both are created after the
    // click.
    TestPhotos.waitFor(() -> nav.textEditorDialog != null && nav.textEditorDialog.getView() != null);
    View dialog = nav.textEditorDialog.getView();
    ((EditText) dialog.findViewById(R.id.textEditorInput)).setText(text);
    dialog.findViewById(R.id.textEditorDone).performClick();
    idle(nav);
  }

  @Test
  public void compareShowsTheOriginalWhileHeld() throws Exception {
    EditImageNav nav = open(80, 60);
    click(nav, R.id.toolFilter);
    tapRow(nav.filterRecyclerView, 5);
    int grey = shown(nav);
    View compare = nav.findViewById(R.id.compare);
    long t = SystemClock.uptimeMillis();
    compare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
    // While the compare view is held down, the original unfiltered photo shows; releasing it shows
    // the filter again.
    near(RED, shown(nav));
    compare.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    near(grey, shown(nav));
  }

  @Test
  public void dialogToolsOpenFromTheToolBarAndHandBackTheirResult() throws Exception {
    EditImageNav nav = open(80, 60);
    int[] tools = {R.id.toolCrop, R.id.toolSquare, R.id.toolSplash, R.id.toolBlur, R.id.toolMosaic, R.id.toolBeauty, R.id.toolBody};
    for (int tool : tools) {
      // currentMode is reset to 0 before each tool. The loop then waits for it to read 1 once the
      // dialog is saved and gone.
      nav.currentMode = 0;
      click(nav, tool);
      TestPhotos.waitFor(() -> dialog(nav) != null && dialog(nav).getView() != null);
      dialog(nav).getView().findViewById(R.id.imgSave).performClick();
      TestPhotos.waitFor(() -> dialog(nav) == null && nav.currentMode == 1);
    }
  }

  static DialogFragment dialog(EditImageNav nav) {
    for (Fragment f : nav.getSupportFragmentManager().getFragments()) {
      // Returns the first added DialogFragment, or null when none is showing.
      if (f instanceof DialogFragment && f.isAdded()) return (DialogFragment) f;
    }
    return null;
  }

  @Test
  public void saveWritesPngThenOpensFinalScreen() throws Exception {
    FakeMediaStore store = FakeMediaStore.install();
    EditImageNav nav = open(80, 60);
    // Granting both permissions before saving lets the save go ahead without a permission request.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
    click(nav, R.id.save);
    TestPhotos.waitFor(nav::isFinishing);
    assertEquals("image/png", store.inserted.get(0).getAsString("mime_type"));
    Bitmap saved = android.graphics.BitmapFactory.decodeFile(store.files.get(0).getPath());
    // The PNG has the photo's width of 80, not the screen's size.
    assertEquals(80, saved.getWidth());
    near(RED, saved.getPixel(20, 30));
    assertEquals(FinalActNav.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void closeAndBackDropPanelsThenLeave() throws Exception {
    EditImageNav nav = open(80, 60);
    click(nav, R.id.toolFilter);
    tapRow(nav.filterRecyclerView, 5);
    nav.onBackPressed(); // the Back key drops the open panel's edit
    near(RED, shown(nav));
    assertEquals(View.VISIBLE, nav.toolsPanel.getVisibility());
    assertNotEquals(View.VISIBLE, nav.filterPanel.getVisibility());
    click(nav, R.id.toolMore);
    assertEquals(View.VISIBLE, nav.optionsPanel.getVisibility());
    nav.onBackPressed();
    assertEquals(View.GONE, nav.optionsPanel.getVisibility());
    click(nav, R.id.back);
    assertTrue(nav.isFinishing());
  }

  @Test
  public void keyboardHeightPadsTheTextDialog() throws Exception {
    EditImageNav nav = open(80, 60);
    // A negative height stands for no keyboard, per the existing comment. The notch height of 24
    // is kept and added to later keyboard heights.
    new app.editor.NotchInsetHandler(nav, 1).applyNotchInset(-24); // no keyboard: notch height kept
    click(nav, R.id.addNewText);
    TestPhotos.waitFor(() -> nav.textEditorDialog != null && nav.textEditorDialog.getView() != null);
    for (int i = 0; i < 2; i++) {
      new app.editor.NotchInsetHandler(nav, 1).applyNotchInset(300);
      idle(nav);
      // Padding is 300 + 24 = 324 on both passes, so repeating the call does not add to it.
      assertEquals(324, nav.textEditorDialog.getView().getPaddingBottom());
    }
  }

  // Rules and branches the features rest on.

  @Test
  public void exifOrientationsTurnAndMirror() throws Exception {
    int[][] cases = {{ExifInterface.ORIENTATION_ROTATE_180, 1, 0}, {ExifInterface.ORIENTATION_ROTATE_270, 0, 1},
        {ExifInterface.ORIENTATION_FLIP_HORIZONTAL, 1, 0}}; // orientation, where the left half lands (x, y)
    for (int[] c : cases) {
      EditImageNav nav = open(jpeg(60, 40, c[0]));
      // Only the 270-degree turn swaps the sides, giving a width of 40; the other cases keep 60.
      assertEquals(c[0] == ExifInterface.ORIENTATION_ROTATE_270 ? 40 : 60, nav.photoEditorView.getCurrentBitmap().getWidth());
      // 0.1 or 0.9 along each axis: with x flag 1 the left half has moved to the right, and with y
      // flag 1 it has moved to the bottom.
      near(RED, photo(nav, 0.1f + 0.8f * c[1], 0.1f + 0.8f * c[2]));
    }
  }

  @Test
  public void eachToolButtonOpensItsPanelAndItsCloseDropsIt() throws Exception {
    EditImageNav nav = open(80, 60);
    // Triples of tool button, panel and close button. The magic brush shares the brush panel.
    int[] ids = {R.id.toolFilter, R.id.filterPanel, R.id.filterClose, R.id.toolEffect, R.id.overlayPanel, R.id.effectClose,
        R.id.toolAdjust, R.id.adjustPanel, R.id.adjustClose, R.id.toolBrush, R.id.brushPanel, R.id.brushClose,
        R.id.toolMagicBrush, R.id.brushPanel, R.id.brushClose, R.id.toolSticker, R.id.stickerPanel, R.id.stickerClose,
        R.id.toolText, R.id.textPanel, R.id.textClose};
    DrawingView brush = nav.photoEditor.brushDrawingView;
    for (int i = 0; i < ids.length; i += 3) {
      click(nav, ids[i]);
      View panel = nav.findViewById(ids[i + 1]);
      assertEquals(View.VISIBLE, panel.getVisibility());
      assertNotEquals(View.VISIBLE, nav.toolsPanel.getVisibility());
      if (panel == nav.brushPanel) {
        // The brush opens in draw mode 1 and the magic brush in mode 3.
        assertEquals(ids[i] == R.id.toolBrush ? 1 : 3, brush.drawMode);
        drag(nav.photoEditorView, 20, 20, 60, 20);
        assertFalse(brush.drawStack.isEmpty());
      }
      click(nav, ids[i + 2]);
      assertNotEquals(View.VISIBLE, panel.getVisibility());
      assertEquals(View.VISIBLE, nav.toolsPanel.getVisibility());
      // Every close empties the stroke stack and turns drawing off.
      assertTrue(brush.drawStack.isEmpty() && !brush.drawingEnabled);
    }
    assertFalse(nav.isFinishing());
    // Closing discards every edit, so the photo is unchanged at the end.
    near(RED, photo(nav, 0.25f, 0.5f));
  }

  @Test
  public void drawingUndoRedoEdges() throws Exception {
    EditImageNav nav = open(80, 60);
    click(nav, R.id.toolBrush);
    DrawingView brush = nav.photoEditor.brushDrawingView;
    click(nav, R.id.undoButton); // nothing to undo or redo: no change
    click(nav, R.id.redoButton);
    assertEquals(0, brush.drawStack.size());
    drag(nav.photoEditorView, 10, 10, 50, 10);
    drag(nav.photoEditorView, 10, 40, 50, 40);
    click(nav, R.id.undoButton);
    drag(nav.photoEditorView, 10, 70, 50, 70); // a new stroke drops what could be redone
    click(nav, R.id.redoButton);
    // The strokes at y 10 and 70 remain; the redo found nothing to restore.
    assertEquals(2, brush.drawStack.size());
    click(nav, R.id.eraserButton);
    drag(nav.photoEditorView, 0, 10, 100, 10);
    click(nav, R.id.undoButton); // the erase comes undone: both strokes are back
    assertEquals(2, brush.drawStack.size());
    // The first entry is a path stroke again once the erase is undone.
    assertNotNull(brush.drawStack.get(0).pathStroke);
    click(nav, R.id.redoButton);
    // Redo reapplies the erase along y 10, which removes one of the two strokes.
    assertEquals(1, brush.drawStack.size());
  }

  @Test
  public void textDialogWithNoTextAddsNothingAndKeepsTheEditedSticker() throws Exception {
    EditImageNav nav = open(160, 120);
    List<Sticker> stickers = nav.photoEditorView.getStickers();
    click(nav, R.id.addNewText);
    // Whitespace-only text adds no sticker.
    type(nav, " ");
    assertTrue(stickers.isEmpty());
    click(nav, R.id.addNewText);
    type(nav, "Hi");
    float[] corners = stickers.get(0).getMappedCorners();
    drag(nav.photoEditorView, corners[2], corners[3], corners[2], corners[3]);
    // Empty text while editing leaves the sticker as it was: still one sticker, visible, with its
    // old text.
    type(nav, "");
    assertEquals(1, stickers.size());
    assertTrue(stickers.get(0).visible);
    assertEquals("Hi", ((TextSticker) stickers.get(0)).textData.text);
  }

  @Test
  public void savePermissionsFollowTheApiLevel() throws Exception {
    FakeMediaStore store = FakeMediaStore.install();
    EditImageNav nav = open(80, 60);
    String cam = Manifest.permission.CAMERA, read = Manifest.permission.READ_EXTERNAL_STORAGE;
    // The expected permissions per API level: 33 asks for camera and media images, 29 for camera
    // and read storage, 28 for camera plus write and read storage.
    Object[][] levels = {{33, new String[] {cam, Manifest.permission.READ_MEDIA_IMAGES}}, {29, new String[] {cam, read}},
        {28, new String[] {cam, Manifest.permission.WRITE_EXTERNAL_STORAGE, read}}};
    int sdk = Build.VERSION.SDK_INT;
    try {
      for (Object[] level : levels) {
        // SDK_INT is forced through reflection. The finally block restores it so later tests see
        // the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level[0]);
        click(nav, R.id.save);
        ShadowActivity.PermissionsRequest request = shadowOf(nav).getLastRequestedPermission();
        assertArrayEquals((String[]) level[1], request.requestedPermissions);
        // Every level uses request code 1, which the result calls below repeat.
        assertEquals(1, request.requestCode);
      }
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }
    // A denied result saves nothing.
    nav.onRequestPermissionsResult(1, new String[] {cam}, new int[] {PackageManager.PERMISSION_DENIED});
    idle(nav);
    assertTrue(store.inserted.isEmpty());
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(cam, Manifest.permission.READ_MEDIA_IMAGES);
    // A granted result goes on to save and finish.
    nav.onRequestPermissionsResult(1, new String[] {cam}, new int[] {PackageManager.PERMISSION_GRANTED});
    TestPhotos.waitFor(nav::isFinishing);
    assertEquals(1, store.files.size());
  }

  @Test
  public void nextToolStartsAtFullStrengthAfterAHalfStrengthFilter() throws Exception {
    EditImageNav nav = open(80, 60);
    click(nav, R.id.toolFilter);
    tapRow(nav.filterRecyclerView, 5);
    nav.filterSeekBar.setProgress(50);
    int half = shown(nav);
    click(nav, R.id.filterApply);
    // Waits until the half-strength filter is in the bitmap, so the next tool starts from it.
    TestPhotos.waitFor(() -> photo(nav, 0.25f, 0.5f) == half);
    click(nav, R.id.toolAdjust);
    float step = nav.degreeSeekBar.pointSpacing;
    drag(nav.degreeSeekBar, 300, 10, 300 - 10.5f * step, 10, 300 - 10.5f * step, 10); // brightness +0.1
    // Brightness +0.1 adds 0.1 × 255 = 25.5 to red at full strength, within 2, which shows the new
    // tool does not inherit the filter's half strength.
    assertEquals(Color.red(half) + 25.5, Color.red(shown(nav)), 2);
  }
}
