/*
 * Checks three exception messages. ApiException and StatusException read as "code: message" built
 * from their Status, and MissingFeatureException reads as "Missing " plus the feature.
 */
package app.task;

import static org.junit.Assert.*;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExceptionMessagesTest {

  @Test
  public void messagesNameTheStatusOrTheFeature() {
    assertEquals("7: network down", new ApiException(new Status(7, "network down")).getMessage());
    // A Status without a message still gives the colon and the space, with nothing after them.
    assertEquals("8: ", new StatusException(new Status(8)).getMessage());
    Feature feature = new Feature("face_detection", 3);
    assertEquals("Missing " + feature, new MissingFeatureException(feature).getMessage());
    // A null feature is written as the text "null" rather than failing.
    assertEquals("Missing null", new MissingFeatureException(null).getMessage());
  }
}
