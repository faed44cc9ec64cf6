/*
 * Verifies that UncaughtExceptionDispatcher tries its reflective pre-handler lookup only when
 * Build.VERSION.SDK_INT is 26 or 27. It does this by reading the private _preHandler field after
 * each dispatch. SDK_INT is overwritten for the check and restored in a finally block, so the
 * later code sees the real level again.
 */
package app.crash;

import static org.junit.Assert.*;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UncaughtExceptionDispatcherTest {

  @Test
  public void looksUpThePreHandlerOnlyOnApi26And27() throws Exception {
    UncaughtExceptionDispatcher dispatcher = new UncaughtExceptionDispatcher();
    // Off its levels (35 here) nothing is looked up.
    dispatcher.dispatchUncaughtException(new RuntimeException("x"), null);
    // The field still refers to the dispatcher itself, which shows that no lookup ran at this
    // level.
    assertSame(dispatcher, ReflectionHelpers.getField(dispatcher, "_preHandler"));

    int sdk = Build.VERSION.SDK_INT;
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
    try {
      // The JVM's Thread has no getUncaughtExceptionPreHandler: cached as unavailable, nothing thrown.
      dispatcher.dispatchUncaughtException(new RuntimeException("x"), null);
      assertNull(ReflectionHelpers.getField(dispatcher, "_preHandler"));
      // A second dispatch, with the null already cached, must also complete without throwing.
      dispatcher.dispatchUncaughtException(new RuntimeException("y"), null);
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }
  }
}
