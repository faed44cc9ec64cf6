/*
 * Sends synthetic touch events to a StickerView to test the icons on a sticker's corners: delete,
 * flip, zoom-and-rotate, align and edit. Also tests two StickerHelper view utilities. Each test
 * puts a 100x100 drawable or a text sticker into a 400x400 view, which places it 200x200 around
 * the centre. It then checks the sticker's mapped corner points after a press. Listener events are
 * collected in a shared list.
 */
package app.sticker;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.ShapeDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sticker.IconSticker;
import app.sticker.Sticker;
import app.sticker.StickerEventListener;
import app.sticker.StickerView;
import app.sticker.TextSticker;
import text.TextStickerData;

@RunWith(RobolectricTestRunner.class)
public class StickerHelperTest {
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * JUnit creates a new test instance for each test, so the list starts empty in each one.
   */
  private final List<String> events = new ArrayList<>();

  /** A 400x400 StickerView holding the sticker (placed 200x200 in the middle), with a listener that records. */
  private StickerView view(Sticker sticker) {
    StickerView view = new StickerView(context);
    view.operationListener = new StickerEventListener() {
      @Override public void onStickersEmpty() { events.add("empty"); }
      @Override public void onStickerEdit(Sticker s) { events.add("edit " + (s == sticker)); }
    };
    // Measuring and laying out first gives the view its size before addSticker places the sticker
    // in it.
    view.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
    view.layout(0, 0, 400, 400);
    view.addSticker(sticker);
    return view;
  }

  private IconSticker icon(int type) {
    ShapeDrawable drawable = new ShapeDrawable();
    drawable.setIntrinsicWidth(100);
    drawable.setIntrinsicHeight(100);
    return new IconSticker(context, type, drawable);
  }

  /** Presses the icon at the corner (0 LT, 1 RT, 2 LB, 3 RB), moves to the given point (or stays) and lifts. */
  private static void press(StickerView view, int corner, float... to) {
    // The corners are x,y pairs in the order LT, RT, LB, RB, so corner i sits at indexes 2i and 2i
    // + 1.
    float[] c = view.handlingSticker.getMappedCorners();
    // With no target point, the move stays on the corner, which makes a plain tap.
    float x = to.length > 0 ? to[0] : c[2 * corner], y = to.length > 0 ? to[1] : c[2 * corner + 1];
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c[2 * corner], c[2 * corner + 1], 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
  }

  private static void assertPoint(float x, float y, float[] points, int index) {
    // A 0.5 px tolerance absorbs float rounding from the matrix.
    assertEquals(x, points[2 * index], 0.5f);
    assertEquals(y, points[2 * index + 1], 0.5f);
  }

  @Test
  public void deleteAndFlipIcons() {
    IconSticker sticker = icon(0);
    StickerView view = view(sticker);
    // The 200x200 sticker spans 100..300, so its left-bottom corner is at (100, 300).
    assertPoint(100, 300, sticker.getMappedCorners(), 2);

    // Flip mirrors about the sticker centre: the left-top corner moves to the right.
    press(view, 2);
    assertTrue(sticker.flippedHorizontally);
    assertPoint(300, 100, sticker.getMappedCorners(), 0);
    // A second flip restores the original corners.
    press(view, 2);
    assertFalse(sticker.flippedHorizontally);
    assertPoint(100, 100, sticker.getMappedCorners(), 0);

    // Pressing the left-top icon removes the only sticker. This clears handlingSticker and fires
    // only "empty".
    press(view, 0);
    assertTrue(view.getStickers().isEmpty());
    assertNull(view.handlingSticker);
    assertEquals(Arrays.asList("empty"), events);
  }

  @Test
  public void zoomIconScalesAndRotatesAboutTheCentre() {
    // Mid (200, 200), right-bottom corner (300, 300): dragging it to (50, 350) is 1.5x and +90 degrees.
    float[] to = {50, 350};
    TextSticker text = new TextSticker(context, new TextStickerData("Hi"));
    StickerView view = view(text);
    PointF mid = text.getMappedCenter();
    float[] c = text.getMappedCorners();
    // The corner offset from the centre is (100, 100). Rotating it +90 degrees gives (-100, 100),
    // and scaling by 1.5 and adding the centre gives (50, 350).
    float[] target = {mid.x - 1.5f * (c[7] - mid.y), mid.y + 1.5f * (c[6] - mid.x)};
    press(view, 3, target);
    assertPoint(target[0], target[1], text.getMappedCorners(), 3);

    // Drawable stickers only scale.
    IconSticker icon = icon(0);
    press(view(icon), 3, to);
    float[] scaled = icon.getMappedCorners();
    // Scale only: the drag is 150 px along the diagonal against 100 px before, so 1.5x. The
    // corners move to 200 ± 150.
    assertPoint(350, 350, scaled, 3);
    assertPoint(50, 50, scaled, 0);

    // Icon types 10 and 11 ignore the gesture.
    IconSticker marker = icon(10);
    press(view(marker), 3, to);
    // The corner stays at (300, 300).
    assertPoint(300, 300, marker.getMappedCorners(), 3);
  }

  @Test
  public void alignIconUndoesRotationAndEditIconReportsTheTextSticker() {
    IconSticker sticker = icon(0);
    StickerView view = view(sticker);
    Matrix rotated = new Matrix(sticker.matrix);
    // Rotates the sticker 30 degrees about its centre (200, 200).
    rotated.postRotate(30, 200, 200);
    sticker.setMatrix(rotated);
    // The right-top icon should undo the rotation and put the sticker back on 100..300.
    press(view, 1);
    assertPoint(100, 100, sticker.getMappedCorners(), 0);
    assertPoint(300, 300, sticker.getMappedCorners(), 3);

    TextSticker text = new TextSticker(context, new TextStickerData("Hi"));
    // On a text sticker, the same corner reports an edit for that same sticker.
    press(view(text), 1);
    assertEquals(Arrays.asList("edit true"), events);
  }

  @Test
  public void viewHelpers() {
    StickerHelper helper = new StickerHelper(0);
    View view = new View(context);
    view.setClickable(true);
    // The arguments are left, top, right, bottom, so the width is 110 - 10 = 100.
    helper.applyFrame(view, 10, 20, 110, 70);
    assertEquals(100, view.getWidth());
    assertEquals(20, view.getTop());
    // Only the visibility bits (0xC) change.
    helper.setViewFlags(view, View.INVISIBLE);
    assertEquals(View.INVISIBLE, view.getVisibility());
    // The view stays clickable, which shows that flag bits outside visibility are kept.
    assertTrue(view.isClickable());
  }
}
