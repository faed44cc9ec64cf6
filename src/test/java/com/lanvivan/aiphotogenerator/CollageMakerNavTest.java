/*
 * Drives the collage screen under Robolectric. Each test writes small two-tone PNGs to a temporary
 * folder, launches CollageMakerNav with their paths in the KEY_DATA_RESULT extra, and waits until
 * the puzzle view holds its pieces. Tool buttons, list rows and touches then go through the real
 * view tree. Results are checked by drawing puzzleView into a bitmap and sampling pixels, or by
 * reading the activity's fields directly. The main looper is drained after every simulated action,
 * so posted work lands before the next assertion.
 */
package com.lanvivan.aiphotogenerator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.aiphotogenerator.Nav.CollageMakerNav;
import com.lanvivan.aiphotogenerator.Nav.FinalActNav;
import com.lanvivan.aiphotogenerator.function.featuresfoto.picker.PhotoPickerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.filter.FilterFragment;
import app.sticker.Sticker;
import app.sticker.TextSticker;
import puzzle.PuzzlePiece;
import testutil.FakeMediaStore;
import testutil.ShadowMediaImages;
import testutil.TestPhotos;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaImages.class)
public class CollageMakerNavTest {
  // Each photo's left half has its colour, the right half the inverse (TestPhotos).
  static final int RED = Color.RED, GREEN = Color.GREEN, BLUE = Color.BLUE;
  /**
   * A fresh folder for each test, so photo files never carry over between tests.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  /**
   * The activity under test. Each launch replaces it, and every helper reads it, so they all act
   * on the latest launch.
   */
  CollageMakerNav nav;
  /**
   * A counter that keeps file names unique within a test: three photos become p0, p1 and p2, and a
   * second launch continues with p3.
   */
  int photoCount;

  /**
   * TestPhotos.write gives the photo its colour on the left half and the inverse on the right, as
   * the class comment states.
   */
  String photo(int w, int h, int color) throws Exception {
    return TestPhotos.write(tmp.getRoot(), "p" + photoCount++ + ".png", w, h, color).getPath();
  }

  /**
   * Every photo is 60×40. At least two pieces are awaited, so a single colour still gets a
   * two-area collage filled with the same photo, as the first test checks.
   */
  CollageMakerNav launch(int... colors) throws Exception {
    ArrayList<String> paths = new ArrayList<>();
    for (int c : colors) paths.add(photo(60, 40, c));
    return launch(paths, Math.max(2, colors.length));
  }

  CollageMakerNav launch(ArrayList<String> paths, int pieces) {
    // Photos load after setup returns, so the piece count is polled next instead of being assumed.
    nav = Robolectric.buildActivity(CollageMakerNav.class, new Intent().putStringArrayListExtra("KEY_DATA_RESULT", paths)).setup().get();
    // The launch is not returned until the puzzle view has exactly the expected number of pieces.
    TestPhotos.waitFor(() -> nav.puzzleView.getPuzzlePieces().size() == pieces);
    idle();
    return nav;
  }

  static void idle() {
    // Runs the main-looper tasks that are already due, without moving the clock forward.
    shadowOf(Looper.getMainLooper()).idle();
  }

  void click(int id) {
    nav.findViewById(id).performClick();
    idle();
  }

  static void clickItem(RecyclerView list, int position) {
    // Scrolling first gets the row bound. findViewHolderForAdapterPosition returns null for an
    // unbound position, and the click would then throw.
    list.scrollToPosition(position);
    idle();
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
    idle();
  }

  // A touch at (x, y) of the collage, given to the screen as a finger would.
  void tap(float x, float y) {
    // Down and up land on the same point with no move between them, so the screen sees a still tap
    // rather than a drag.
    drag(x, y, x, y);
  }

  /**
   * The coordinates are relative to puzzleView. The events go through the decor view, so
   * puzzleView's window offset is added to them. Only DOWN and UP are sent, with the UP 50 ms
   * after the DOWN.
   */
  void drag(float x, float y, float toX, float toY) {
    int[] at = new int[2];
    nav.puzzleView.getLocationInWindow(at);
    View root = nav.getWindow().getDecorView();
    long t = SystemClock.uptimeMillis();
    root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
    root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + toX, at[1] + toY, 0));
    idle();
  }

  // Draws the screen for half a second of frames, so scroll animations run.
  void frames() {
    View root = nav.getWindow().getDecorView();
    Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
    // 30 frames of 16 ms advance the clock by 480 ms. The screen is drawn at each step so that
    // scroll animations get the frames they need.
    for (int i = 0; i < 30; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
      root.draw(canvas);
    }
  }

  Bitmap shot() {
    // The bitmap has puzzleView's size and captures only that view, so pixel coordinates match
    // piece bounds.
    Bitmap b = Bitmap.createBitmap(nav.puzzleView.getWidth(), nav.puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
    nav.puzzleView.draw(new Canvas(b));
    return b;
  }

  // The colour shown a quarter into the piece (the left half of its centre-cropped photo).
  int shown(Bitmap shot, PuzzlePiece piece) {
    // x sits a quarter of the piece's width in from its left edge, at the vertical centre. A
    // centre-cropped two-tone photo shows its left-half colour there.
    RectF r = piece.bounds;
    return shot.getPixel((int) (r.left + r.width() / 4), (int) r.centerY());
  }

  static int inverse(int c) {
    // Flips each channel and drops alpha, e.g. RED (255,0,0) becomes (0,255,255).
    return Color.rgb(255 - Color.red(c), 255 - Color.green(c), 255 - Color.blue(c));
  }

  static boolean near(int a, int b) {
    // Each channel may differ by at most 11 and alpha is ignored. This fits blurred or scaled
    // pixels that will not match exactly.
    return Math.abs(Color.red(a) - Color.red(b)) < 12 && Math.abs(Color.green(a) - Color.green(b)) < 12 && Math.abs(Color.blue(a) - Color.blue(b)) < 12;
  }

  DialogFragment dialog(String tag) {
    // Idling first lets pending fragment transactions commit, so a dialog that was just shown can
    // be found. The result is null when none is shown.
    idle();
    return (DialogFragment) nav.getSupportFragmentManager().findFragmentByTag(tag);
  }

  // The sticker pager's page that lists the given sticker set.
  RecyclerView page(List set) {
    // Only pages the pager currently has as children are searched. If the wanted set's page is not
    // among them, the loop ends in the AssertionError below.
    for (int i = 0; i < nav.stickerPager.getChildCount(); i++) {
      RecyclerView grid = nav.stickerPager.getChildAt(i).findViewById(R.id.rv);
      // The adapter's items are compared with equals against the given set, so the match is by
      // content.
      if (((app.sticker.picker.StickerGridAdapter) grid.getAdapter()).items.equals(set)) return grid;
    }
    throw new AssertionError("no page");
  }

  @Test
  public void buildFillsOneAreaPerPhotoAndReusesPhotosForSpareAreas() throws Exception {
    launch(RED, GREEN, BLUE);
    // One area per photo: three photos give a layout with three areas.
    assertEquals(3, nav.puzzleView.getPuzzleLayout().getAreaCount());
    Bitmap shot = shot();
    Set<Integer> shown = new HashSet<>();
    for (PuzzlePiece piece : nav.puzzleView.getPuzzlePieces()) shown.add(shown(shot, piece));
    // Set equality proves every colour appears and no other colour does.
    assertEquals(new HashSet<>(java.util.Arrays.asList(RED, GREEN, BLUE)), shown);

    // Relaunching replaces nav. With one photo, two pieces are awaited and both must show it.
    launch(GREEN);
    shot = shot();
    for (PuzzlePiece piece : nav.puzzleView.getPuzzlePieces()) assertEquals(GREEN, shown(shot, piece));
  }

  @Test
  public void layoutBorderRadiusAndRatioChangeTheCollage() throws Exception {
    launch(RED, BLUE);
    click(R.id.tool_layout);
    int w = nav.puzzleView.getWidth(), h = nav.puzzleView.getHeight();
    // Layout 0 sets the photos side by side: a quarter into the right half shows a photo's left half.
    int side = shot().getPixel(w * 5 / 8, h / 4);
    assertTrue(side == RED || side == BLUE);
    // Layout 1 stacks the photos, so the same point now falls in the right half of a photo and
    // shows an inverse colour.
    clickItem(nav.layoutList, 1);
    int stacked = shot().getPixel(w * 5 / 8, h / 4);
    assertTrue(stacked == inverse(RED) || stacked == inverse(BLUE));

    click(R.id.tv_change_border);
    // Two pixels below the top edge, a quarter across, the photo reaches the edge while padding is
    // zero.
    assertNotEquals(Color.WHITE, shot().getPixel(w / 4, 2));
    nav.borderBar.setProgress(10);
    // A padding of 10 moves the photo away from the edge, so the white background shows at the
    // same point.
    assertEquals(Color.WHITE, shot().getPixel(w / 4, 2));
    nav.borderBar.setProgress(0);
    // With padding back at zero and a radius of 30, the corner pixel (1,1) is cut away to white
    // while the top-edge pixel shows the photo again.
    nav.radiusBar.setProgress(30);
    assertEquals(Color.WHITE, shot().getPixel(1, 1));
    assertNotEquals(Color.WHITE, shot().getPixel(w / 4, 2));

    click(R.id.tv_change_ratio);
    // Ratio row 1 makes the view square.
    clickItem(nav.ratioList, 1);
    assertEquals(nav.puzzleView.getWidth(), nav.puzzleView.getHeight());
    // Row 9 gives 16:9. The 0.02 tolerance absorbs whole-pixel rounding of the view's size.
    clickItem(nav.ratioList, 9);
    assertEquals(16f / 9f, nav.puzzleView.getWidth() / (float) nav.puzzleView.getHeight(), 0.02f);
    click(R.id.imgSaveLayout);
    assertEquals(View.VISIBLE, nav.mainPanel.getVisibility());
    // After saving, the main panel is back and the 30 set on the radius bar is still in force.
    assertEquals(30f, nav.puzzleView.getPieceRadian(), 0f);
  }

  @Test
  public void backgroundTakesColourGradientAndBlurredPhoto() throws Exception {
    launch(RED, BLUE);
    // A padding of 10 leaves the pixel (2,2) outside every piece, so it shows the background.
    nav.puzzleView.setPiecePadding(10);
    click(R.id.tool_background);
    clickItem(nav.colorList, 2);
    assertEquals(CollageMakerNav.COLORS[2], shot().getPixel(2, 2));

    click(R.id.tv_radian);
    clickItem(nav.radianList, 0);
    // A reference is built by drawing the same gradient drawable at the view's size, so the two
    // corner pixels must match exactly.
    Bitmap gradient = Bitmap.createBitmap(nav.puzzleView.getWidth(), nav.puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(gradient);
    android.graphics.drawable.Drawable d = nav.getResources().getDrawable(CollageMakerNav.GRADIENTS[0]);
    d.setBounds(0, 0, gradient.getWidth(), gradient.getHeight());
    d.draw(canvas);
    assertEquals(gradient.getPixel(2, 2), shot().getPixel(2, 2));

    click(R.id.tv_blur);
    clickItem(nav.blurList, 1);
    // The blurred background is checked against the second piece's photo. Its corner pixel is
    // compared with near because blurring shifts colours slightly.
    Bitmap photo = ((BitmapDrawable) nav.puzzleView.getPuzzlePieces().get(1).content).getBitmap();
    assertTrue(near(photo.getPixel(0, 0), shot().getPixel(2, 2)));
    click(R.id.imgSaveBackground);
    // Saving the panel keeps the blurred background.
    assertTrue(near(photo.getPixel(0, 0), shot().getPixel(2, 2)));
  }

  @Test
  public void filterPanelFiltersAllPiecesAndTheDialogOnePiece() throws Exception {
    launch(RED, BLUE);
    List<PuzzlePiece> pieces = nav.puzzleView.getPuzzlePieces();
    Bitmap before = shot();
    click(R.id.tool_filter);
    TestPhotos.waitFor(() -> nav.filterPanel.getVisibility() == View.VISIBLE);
    clickItem(nav.filterList, 2);
    // The loading view going GONE is taken as the end of the filtering work.
    TestPhotos.waitFor(() -> nav.loadingView.getVisibility() == View.GONE);
    Bitmap filtered = shot();
    // Every piece's sampled colour changed, so the panel filter reached all pieces.
    for (PuzzlePiece piece : pieces) assertNotEquals(shown(before, piece), shown(filtered, piece));
    click(R.id.imgSaveFilter);
    assertEquals(View.VISIBLE, nav.mainPanel.getVisibility());

    // The bounds are copied, so later changes to the piece cannot move the tap point.
    RectF second = new RectF(pieces.get(1).bounds);
    // Tapping a piece selects it, which the piece_filter button acts on.
    tap(second.centerX(), second.centerY());
    click(R.id.piece_filter);
    TestPhotos.waitFor(() -> dialog("FilterDialogFragment") != null);
    FilterFragment ff = (FilterFragment) dialog("FilterDialogFragment");
    Object preview = ff.previewView.getDrawable();
    clickItem((RecyclerView) ff.getView().findViewById(R.id.rvFilterView), 3);
    // Waits until the preview drawable is replaced by a different object, meaning the chosen
    // filter has been rendered.
    TestPhotos.waitFor(() -> ff.previewView.getDrawable() != preview);
    ff.getView().findViewById(R.id.imgSave).performClick();
    assertNull(dialog("FilterDialogFragment"));
    // The piece now holds the very bitmap the preview showed, not a copy.
    assertSame(((BitmapDrawable) ff.previewView.getDrawable()).getBitmap(), ((BitmapDrawable) pieces.get(1).content).getBitmap());
    // The first piece still shows what the panel filter gave it; the dialog touched only the
    // selected piece.
    assertEquals(shown(filtered, pieces.get(0)), shown(shot(), pieces.get(0)));

    // The content object is kept so the next check can prove that closing the dialog leaves the
    // piece untouched.
    Object kept = pieces.get(1).content;
    click(R.id.piece_filter);
    TestPhotos.waitFor(() -> dialog("FilterDialogFragment") != null);
    FilterFragment ff2 = (FilterFragment) dialog("FilterDialogFragment");
    Object preview2 = ff2.previewView.getDrawable();
    clickItem((RecyclerView) ff2.getView().findViewById(R.id.rvFilterView), 2);
    TestPhotos.waitFor(() -> ff2.previewView.getDrawable() != preview2);
    ff2.getView().findViewById(R.id.imgClose).performClick();
    assertNull(dialog("FilterDialogFragment"));
    assertSame(kept, pieces.get(1).content);
  }

  @Test
  public void replacePutsThePickedPhotoIntoTheTappedPiece() throws Exception {
    launch(RED, BLUE);
    PuzzlePiece piece = nav.puzzleView.getPuzzlePieces().get(0);
    tap(piece.bounds.centerX(), piece.bounds.centerY());
    assertEquals(View.VISIBLE, nav.optionsLayout.getVisibility());
    click(R.id.piece_replace);
    // Replace starts the photo picker for a result. The intent is needed to hand the result back.
    Intent picker = shadowOf(nav).getNextStartedActivityForResult().intent;
    assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
    ArrayList<String> picked = new ArrayList<>();
    picked.add(photo(50, 40, GREEN));
    // The picked path comes back in SELECTED_PHOTOS, as the picker would return it.
    shadowOf(nav).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
    TestPhotos.waitFor(() -> near(GREEN, shown(shot(), piece)));
    // Only the tapped piece takes the new photo; the other piece does not show green.
    assertNotEquals(GREEN, shown(shot(), nav.puzzleView.getPuzzlePieces().get(1)));
  }

  @Test
  public void stickerPagerAddsTappedStickerAndOpacityBarFadesIt() throws Exception {
    launch(RED, BLUE);
    int cx = nav.puzzleView.getWidth() / 2, cy = nav.puzzleView.getHeight() / 2;
    // The centre pixel before any sticker, used to show the sticker's effect and then its removal
    // by fading.
    int plain = shot().getPixel(cx, cy);
    click(R.id.tool_sticker);
    assertEquals(View.VISIBLE, nav.stickerListPanel.getVisibility());
    clickItem(nav.stickerTabs, 2);
    frames();
    // After the frames, the pager has scrolled two page widths, to the tab that was clicked.
    assertEquals(2 * nav.stickerPager.getWidth(), nav.stickerPager.getScrollX());
    assertTrue(nav.stickerTabs.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image).isSelected());
    clickItem(page(assets.BitmapAssets.getStickerSet12()), 0);
    // One tapped grid item adds exactly one sticker to the collage.
    assertEquals(1, nav.puzzleView.getStickers().size());
    assertNotEquals(plain, shot().getPixel(cx, cy));
    assertEquals(View.VISIBLE, nav.stickerAlphaBar.getVisibility());
    nav.stickerAlphaBar.setProgress(0);
    // Opacity 0 makes the sticker invisible, so the centre pixel is back to the plain colour.
    assertEquals(plain, shot().getPixel(cx, cy));
    click(R.id.imgSaveSticker);
    assertEquals(1, nav.puzzleView.getStickers().size());
  }

  @Test
  public void textIsAddedAndEditedThroughTheTextDialog() throws Exception {
    launch(RED, BLUE);
    click(R.id.tool_text);
    click(R.id.addNewText);
    ((EditText) nav.textEditorDialog.getView().findViewById(R.id.textEditorInput)).setText("Hello");
    nav.textEditorDialog.getView().findViewById(R.id.textEditorDone).performClick();
    idle();
    TextSticker added = (TextSticker) nav.puzzleView.getStickers().get(0);
    assertEquals("Hello", added.textData.text);

    // The edit icon sits on the sticker's right top corner.
    float[] corners = added.getMappedCorners();
    // Corners are laid out as x,y pairs, so indexes 2 and 3 are the right top corner, where the
    // edit icon sits.
    tap(corners[2], corners[3]);
    EditText input = nav.textEditorDialog.getView().findViewById(R.id.textEditorInput);
    assertEquals("Hello", input.getText().toString());
    input.setText("World");
    nav.textEditorDialog.getView().findViewById(R.id.textEditorDone).performClick();
    idle();
    // Editing replaces the text in place: there is still one sticker, and it is visible again.
    assertEquals(1, nav.puzzleView.getStickers().size());
    Sticker edited = nav.puzzleView.getStickers().get(0);
    assertEquals("World", ((TextSticker) edited).textData.text);
    assertTrue(edited.visible);
  }

  @Test
  public void saveWritesPngToMediaStoreAndOpensFinalScreen() throws Exception {
    // The fake store is installed before launch, so the save lands in it and can be inspected.
    FakeMediaStore media = FakeMediaStore.install();
    launch(RED, BLUE);
    Bitmap screen = shot();
    click(R.id.tvSave);
    TestPhotos.waitFor(() -> nav.isFinishing());
    assertEquals("image/png", media.inserted.get(0).getAsString("mime_type"));
    Bitmap saved = android.graphics.BitmapFactory.decodeFile(media.files.get(0).getPath());
    // The decoded PNG equals the earlier shot pixel for pixel, so the saved image is the collage
    // as drawn.
    assertTrue(saved.sameAs(screen));
    assertEquals(FinalActNav.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void closeButtonsAndBackUndoThePanelThenLeave() throws Exception {
    launch(RED, BLUE);
    click(R.id.tool_layout);
    clickItem(nav.layoutList, 1);
    nav.borderBar.setProgress(12);
    click(R.id.imgCloseLayout);
    // Closing the layout panel undoes both the layout choice and the padding.
    assertSame(nav.puzzleLayout, nav.puzzleView.getPuzzleLayout());
    assertEquals(0f, nav.puzzleView.getPiecePadding(), 0f);
    assertEquals(View.GONE, nav.layoutPanel.getVisibility());

    Object content = nav.puzzleView.getPuzzlePieces().get(0).content;
    click(R.id.tool_filter);
    TestPhotos.waitFor(() -> nav.filterPanel.getVisibility() == View.VISIBLE);
    clickItem(nav.filterList, 2);
    // Waits until filtering has replaced the piece's content object.
    TestPhotos.waitFor(() -> nav.puzzleView.getPuzzlePieces().get(0).content != content);
    click(R.id.imgCloseFilter);
    // Closing the filter panel puts back the original content object.
    assertSame(content, nav.puzzleView.getPuzzlePieces().get(0).content);

    click(R.id.tool_sticker);
    clickItem(page(assets.BitmapAssets.getStickerSet8()), 1);
    click(R.id.imgCloseSticker);
    // Closing the sticker panel removes the sticker added while it was open.
    assertTrue(nav.puzzleView.getStickers().isEmpty());
    assertEquals(View.VISIBLE, nav.mainPanel.getVisibility());

    click(R.id.tool_background);
    clickItem(nav.colorList, 3);
    click(R.id.imgCloseBackground);
    // Closing the background panel puts back the white background.
    assertEquals(Color.WHITE, ((ColorDrawable) nav.puzzleView.getBackground()).getColor());

    PuzzlePiece piece = nav.puzzleView.getPuzzlePieces().get(0);
    tap(piece.bounds.centerX(), piece.bounds.centerY());
    click(R.id.imgHideBar);
    assertEquals(View.GONE, nav.optionsLayout.getVisibility());
    assertFalse(nav.isFinishing());
    // Back with no panel open finishes the activity.
    nav.onBackPressed();
    assertTrue(nav.isFinishing());

    launch(GREEN, BLUE);
    // Discard on a fresh launch also finishes it.
    click(R.id.imgDiscard);
    assertTrue(nav.isFinishing());
  }

  @Test
  public void loaderFitsPhotosToTheTargetSizeLoadsOnePerAreaAndCaches() throws Exception {
    ArrayList<String> paths = new ArrayList<>();
    // One 700×660 photo and nine 40×30 photos give nine pieces. This covers both scaling down and
    // scaling up.
    paths.add(photo(700, 660, RED));
    for (int i = 0; i < 9; i++) paths.add(photo(40, 30, GREEN));
    launch(paths, 9);
    // Every pending loader must finish before the bitmaps are read.
    TestPhotos.waitFor(() -> nav.pendingLoaders.isEmpty());
    assertEquals(9, nav.puzzleView.getPuzzlePieces().size());
    for (PuzzlePiece piece : nav.puzzleView.getPuzzlePieces()) {
      Bitmap b = ((BitmapDrawable) piece.content).getBitmap();
      // Each bitmap's longer side equals targetSize, whether the photo was larger or smaller than
      // it.
      assertEquals(nav.targetSize, Math.max(b.getWidth(), b.getHeight()));
    }
    // Opened again, the same photos come from the memory cache at once.
    ArrayList<String> two = new ArrayList<>(paths.subList(0, 2));
    // The second activity below is only idled, never waited on. Matching bitmap sets show its
    // photos were already on hand.
    Set<Bitmap> loaded = bitmaps(launch(two, 2));
    nav = Robolectric.buildActivity(CollageMakerNav.class, new Intent().putStringArrayListExtra("KEY_DATA_RESULT", two)).setup().get();
    idle();
    assertEquals(loaded, bitmaps(nav));
  }

  static Set<Bitmap> bitmaps(CollageMakerNav nav) {
    // Pieces that share a photo can share a bitmap, which the set counts once.
    Set<Bitmap> set = new HashSet<>();
    for (PuzzlePiece piece : nav.puzzleView.getPuzzlePieces()) set.add(((BitmapDrawable) piece.content).getBitmap());
    return set;
  }

  @Test
  public void onlyAStillTapOnAPieceSelectsIt() throws Exception {
    launch(RED, BLUE);
    // A padding of 20 leaves a gap between the two pieces, where a tap hits no piece.
    nav.puzzleView.setPiecePadding(20);
    shot();
    RectF right = new RectF(nav.puzzleView.getPuzzlePieces().get(1).bounds);
    tap(right.centerX(), right.centerY());
    assertSame(nav.puzzleView.getPuzzlePieces().get(1), nav.puzzleView.selectedPiece);
    // The horizontal centre falls in the gap between the side-by-side pieces. Tapping there clears
    // the selection and brings back the tools bar.
    tap(nav.puzzleView.getWidth() / 2f, right.centerY());
    assertNull(nav.puzzleView.selectedPiece);
    assertEquals(View.GONE, nav.optionsLayout.getVisibility());
    assertEquals(View.VISIBLE, nav.toolsLayout.getVisibility());
    // A 40-pixel move between down and up is not a still tap, so no piece is selected.
    drag(right.centerX(), right.centerY(), right.centerX() - 40, right.centerY());
    assertNull(nav.puzzleView.selectedPiece);
  }
}
