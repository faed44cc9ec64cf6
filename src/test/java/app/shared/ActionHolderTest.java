/*
 * Tests ActionHolder, which is built from an int or from a target object plus an int. The methods
 * a test calls depend on that target: a consent map parsed from or formatted to a string, a
 * measurement session, a logger, a task continuation, an Analytics receiving client events, or a
 * window-insets handler. Each test wraps its own target and checks what reaches it.
 */
package app.shared;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import coroutines.CancellableContinuation;
import measurement.*;
import text.TextEditorDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class ActionHolderTest {

  @Test
  public void consentStringParsesFormatsAndTakesStatusCodes() {
    // "1" then one source char per type (TCF '4', API '3', MANIFEST '1', UNSET '0').
    ActionHolder consent = ActionHolder.parseConsent("14310");
    // AD_USER_DATA is the third type, so it reads the '1', which means MANIFEST.
    assertEquals(ConsentSource.MANIFEST, ((EnumMap<?, ?>) consent.getTarget()).get(ConsentType.AD_USER_DATA));
    assertEquals("14310", consent.toString());
    // A leading character other than '1' yields an empty map.
    assertTrue(((EnumMap<?, ?>) ActionHolder.parseConsent("24310").getTarget()).isEmpty());
    // A string one character short (no char for the last type) is malformed: the empty result.
    assertTrue(((EnumMap<?, ?>) ActionHolder.parseConsent("1234").getTarget()).isEmpty());
    // The empty result still formats as "1" followed by '0' for each of the four types.
    assertEquals("10000", ActionHolder.parseConsent("1234").toString());

    ActionHolder holder = new ActionHolder(21);
    int[] codes = {-30, -20, -10, 0};
    // Each status code becomes one source character, stored in type order.
    for (int i = 0; i < 4; i++) holder.setStatus(ConsentType.values()[i], codes[i]);
    assertEquals("14313", holder.toString());
    holder.setStatus(ConsentType.AD_STORAGE, 30);
    holder.setStatus(ConsentType.ANALYTICS_STORAGE, 5);
    holder.setConsent(ConsentType.AD_PERSONALIZATION, ConsentSource.TCF);
    // AD_PERSONALIZATION is the fourth type, so TCF puts '4' last. The two new status codes
    // rewrite the first two characters, and the third stays '1'.
    assertEquals("12014", holder.toString());

    assertSame(ConsentStatus.GRANTED, ActionHolder.parseStatus("1").getTarget());
    assertSame(ConsentStatus.UNINITIALIZED, ActionHolder.parseStatus("10").getTarget());
    // Any string other than "1" here, including null, is expected to give UNINITIALIZED.
    assertSame(ConsentStatus.UNINITIALIZED, ActionHolder.parseStatus(null).getTarget());
  }

  @Test
  public void sessionStartsOnTimeoutAndLogsItsEvents() {
    SessionComponent measurement = new SessionComponent();
    ActionHolder session = new ActionHolder(measurement, 0);
    Analytics analytics = measurement.getAnalytics();
    StoredState state = measurement.getState();
    state.ffrValue.text = "first";
    // The session id is the start time in seconds: 5_000_000 / 1000 = 5_000.
    session.startSession(5_000_000L);
    assertEquals(5_000L, state.sessionId.number);
    assertEquals(Arrays.asList("_s", "_ssr"), analytics.eventNames);
    assertEquals(Long.valueOf(5_000L), analytics.userProperties.get("_sid"));
    // The stored first value goes into the parameters of the second event, _ssr.
    assertEquals("first", analytics.eventParams.get(1).getString("_ffr"));

    // Within the 30-minute timeout only the last-activity time moves.
    analytics.eventNames.clear();
    state.ffrValue.text = null;
    // Last activity becomes 5_060_000, so the timeout ends at 5_060_000 + 1_800_000 = 6_860_000.
    session.checkSession(5_060_000L, false);
    assertEquals(5_060_000L, state.lastActivityTime.number);
    assertTrue(analytics.eventNames.isEmpty());
    // Past it the session is reset and a new one starts (no _ssr without a stored value).
    session.checkSession(6_860_001L, false);
    // 6_860_001 is 1 ms past that limit, and analytics is reset exactly once.
    assertEquals(1, analytics.resets);
    assertEquals(Collections.singletonList("_s"), analytics.eventNames);
    // The id is truncated: 6_860_001 / 1000 = 6_860.
    assertEquals(6_860L, state.sessionId.number);
    // Starting the new session clears the pending new-session flag.
    assertFalse(state.newSessionNeeded.getBoolean());

    // With measurement off no session starts, but a timed-out one is marked.
    ((MeasurementService) measurement.service).enabled = false;
    session.startSession(9_000_000L);
    // The id is still 6_860, which shows that startSession did nothing while measurement was
    // disabled.
    assertEquals(6_860L, state.sessionId.number);
    // With last activity at 0, the session counts as timed out when checked against the current
    // clock.
    state.lastActivityTime.number = 0;
    session.checkSessionTimeout();
    assertTrue(state.newSessionNeeded.getBoolean());
  }

  @Test
  public void logEventPicksTheLoggerByLevelAndOriginAndDropsExtraArgs() {
    SessionComponent source = new SessionComponent();
    ActionHolder holder = new ActionHolder(source, 0);
    List<?> none = Collections.emptyList();
    // At levels 2 and 3, the fourth argument picks the service logger and the fifth the internal
    // one, and neither picks the plain one. Level 1 goes to debug, 4 to verbose and 5 to info.
    holder.logEvent(1, "I", Arrays.asList("a"), false, false);
    holder.logEvent(2, "C", Arrays.asList("a", "b"), true, false);
    holder.logEvent(2, "D", Arrays.asList("a", "b", "c"), false, false);
    holder.logEvent(2, "B", none, false, true);
    holder.logEvent(3, "F", none, true, false);
    holder.logEvent(3, "G", none, false, false);
    // Up to three arguments are appended after ": ", joined by ", ". Four arguments give just the
    // bare message.
    holder.logEvent(3, "E", Arrays.asList(1, 2, 3, 4), false, true);
    holder.logEvent(4, "J", none, false, false);
    holder.logEvent(5, "H", none, false, false);
    Logger log = source.getLogger();
    // Each logger's last message, listed in the order the calls were made.
    assertEquals(Arrays.asList("I: a", "C: a, b", "D: a, b, c", "B", "F", "G", "E", "J", "H"), Arrays.asList(log.debug.lastMessage,
        log.serviceError.lastMessage, log.error.lastMessage, log.internalError.lastMessage, log.serviceWarn.lastMessage, log.warn.lastMessage, log.internalWarn.lastMessage,
        log.verbose.lastMessage, log.info.lastMessage));

    // Client-side events: only an empty origin is accepted, logged as _err.
    Analytics analytics = new Analytics();
    // With an Analytics as the target, onEvent logs to that Analytics.
    ActionHolder client = new ActionHolder(analytics, 0);
    client.onEvent("", "ignored", new Bundle());
    assertEquals(Collections.singletonList("_err"), analytics.eventNames);
    // Any non-empty origin is rejected with IllegalStateException.
    assertThrows(IllegalStateException.class, () -> client.onEvent("app", "x", new Bundle()));
  }

  @Test
  public void onCompleteResumesWithResultFailureOrCancel() {
    CancellableContinuation continuation = new CancellableContinuation();
    ActionHolder holder = new ActionHolder(continuation, 0);
    Task<Object> task = Tasks.forResult("done");
    // A successful task resumes the continuation with the task's result.
    holder.onComplete(task);
    assertEquals("done", continuation.result);
    task = Tasks.forException(new IllegalStateException("failed"));
    holder.onComplete(task);
    // A failed task resumes with a kotlin Result.Failure holding the same exception instance.
    assertSame(task.getException(), ((kotlin.Result.Failure) continuation.result).exception);

    CancellableContinuation cancelled = new CancellableContinuation();
    task = Tasks.forCanceled();
    // A cancelled task cancels the continuation and does not resume it.
    new ActionHolder(cancelled, 0).onComplete(task);
    assertTrue(cancelled.cancelled && !cancelled.resumed);
  }

  @Test
  public void insetsReachTheTextDialogWindowAndTheCoordinatorBehaviors() {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    TextEditorDialogFragment dialog = TextEditorDialogFragment.newInstance(activity);
    // Idling the main looper runs the pending work, so the dialog has a view to pass below.
    shadowOf(Looper.getMainLooper()).idle();
    // The system-window insets are left 1, top 2, right 3, bottom 4.
    WindowInsetsCompat insets = new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(1, 2, 3, 4)).build();
    WindowInsetsCompat result = new ActionHolder(dialog, 0).onApplyWindowInsets(dialog.getView(), insets);
    // The text dialog's window gets the insets with the top zeroed; left, right and bottom pass through.
    assertEquals(Insets.of(1, 0, 3, 4), result.getSystemWindowInsets());

    // A coordinator hands new insets to the behavior of each child that fits system windows.
    coordinator.CoordinatorLayout layout = new coordinator.CoordinatorLayout(activity);
    View child = new View(activity);
    child.setFitsSystemWindows(true);
    CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(10, 10);
    List<WindowInsetsCompat> seen = new java.util.ArrayList<>();
    params.setBehavior(new CoordinatorLayout.Behavior<View>() {
      @Override public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout parent, View view, WindowInsetsCompat in) {
        seen.add(in);
        return in;
      }
    });
    layout.addView(child, params);
    // The behaviour is expected to receive insets equal to these, once, since the layout has one
    // fitting child.
    WindowInsetsCompat given = new WindowInsetsCompat(insets);
    new ActionHolder(layout, 10).onApplyWindowInsets(layout, given);
    assertEquals(Collections.singletonList(given), seen);
  }
}
