/*
 * Tests WorkConstraintsTracker against ConstraintTrackers. The work-spec ids given to the tracker
 * are blocked while any tracked constraint is reported unmet, and freed when it is met again. The
 * executor runs tasks on the calling thread, so callbacks arrive before each assertion. States are
 * pushed directly on the battery-charging and storage-not-low trackers.
 */
package app.work;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import trackers.ConstraintTrackers;

@RunWith(RobolectricTestRunner.class)
public class WorkConstraintsTrackerTest {

  @Test
  public void blocksTrackedIdsWhileAControllerReportsAConstraint() {
    List<List> reported = new ArrayList<>();
    WorkConstraintsTracker tracker = new WorkConstraintsTracker(RuntimeEnvironment.getApplication(), new WorkManagerTaskExecutor(Runnable::run), new WorkConstraintsCallback() {
      @Override
      public void onAllConstraintsMet(List<String> workSpecIds) {
      }

      @Override
      public void onAllConstraintsNotMet(List<String> workSpecIds) {
        reported.add(workSpecIds);
      }
    });
    // The test pushes states through this instance and expects the tracker under test to observe
    // them.
    ConstraintTrackers trackers = ConstraintTrackers.getInstance(RuntimeEnvironment.getApplication(), null);
    tracker.replaceWorkSpecs(Arrays.asList("a", "b"));
    // No controller has a value yet: nothing blocks.
    assertTrue(tracker.isWorkAllowed("a"));

    reported.clear();
    trackers.batteryChargingTracker.setState(false);
    // Both tracked ids are reported together in one list.
    assertEquals(Collections.singletonList(Arrays.asList("a", "b")), reported);
    assertFalse(tracker.isWorkAllowed("a"));
    // An id never given to replaceWorkSpecs is not blocked.
    assertTrue(tracker.isWorkAllowed("c"));
    trackers.batteryChargingTracker.setState(true);
    // Battery charging again frees the ids, since no other constraint is unmet yet.
    assertTrue(tracker.isWorkAllowed("b"));

    // Replacing the ids moves the block to the new ones.
    trackers.storageNotLowTracker.setState(false);
    // Storage is still low, so after the swap "a" is freed and "c" is blocked.
    tracker.replaceWorkSpecs(Collections.singletonList("c"));
    assertTrue(tracker.isWorkAllowed("a"));
    assertFalse(tracker.isWorkAllowed("c"));

    // After resetAll nothing is tracked and the trackers no longer report to it.
    tracker.resetAll();
    reported.clear();
    trackers.batteryChargingTracker.setState(false);
    assertTrue(tracker.isWorkAllowed("c"));
    // The state change after resetAll neither blocks "c" nor reaches the callback.
    assertTrue(reported.isEmpty());
  }
}
