/*
 * Checks, under Robolectric, that AnimatorBridge passes a ValueAnimator's start, update and end
 * events on to an AnimatorCallback. The bridge is registered as both the listener and the update
 * listener. The main looper is then advanced so frames run, and the events are recorded in order
 * in a list. A second run cancels the animator straight after starting it.
 */
package app.animation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimatorBridgeTest {

  @Test
  public void forwardsStartUpdatesAndEndButNotRepeats() {
    List<String> events = new ArrayList<>();
    // A one-element array, so the anonymous callback can write the last fraction it saw.
    float[] fraction = {-1};
    AnimatorBridge bridge = new AnimatorBridge();
    bridge.callback = new AnimatorCallback() {
      @Override public void onStart() { events.add("start"); }
      @Override public void onUpdate(float f) { events.add("update"); fraction[0] = f; }
      @Override public void onEnd() { events.add("end"); }
    };
    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(100);
    // With one repeat, the 100 ms animation plays twice. Idling 300 ms covers both plays, yet
    // exactly one "end" is expected, so the repeat is not forwarded.
    animator.setRepeatCount(1);
    animator.addListener(bridge);
    animator.addUpdateListener(bridge);
    animator.start();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    assertEquals("start", events.get(0));
    assertEquals("end", events.get(events.size() - 1));
    assertEquals(1, events.stream().filter("end"::equals).count());
    // Every event between the first start and the final end must be an update.
    assertEquals(events.size() - 2, events.stream().filter("update"::equals).count());
    assertEquals(1f, fraction[0], 0f);

    // Cancel maps to onEnd, and the end that follows it too.
    events.clear();
    animator.start();
    // The looper is not advanced here, so the only update expected is the one that start produces
    // before the cancel.
    animator.cancel();
    assertEquals(List.of("start", "update", "end", "end"), events);
  }
}
