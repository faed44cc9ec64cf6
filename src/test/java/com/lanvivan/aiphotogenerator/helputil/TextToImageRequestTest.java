/*
 * Starts a local TextToImageServer on the port of the app's own service URL, then checks
 * TextToImageRequest against it. A prompt with quotes, a newline, a backslash and non-ASCII text
 * must come back as the exact bytes the server renders. A blank prompt must fail with "HTTP 400",
 * and once the server is stopped any request must throw IOException.
 */
package com.lanvivan.aiphotogenerator.helputil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.net.Uri;

import com.lanvivan.aiphotogenerator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import texttoimage.TextToImageServer;

@RunWith(RobolectricTestRunner.class)
public class TextToImageRequestTest {

  @Test
  public void sendsTheWholePromptAndFailsOnErrorAnswers() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // Takes the port from the app's URL resource so the app's requests reach this server.
    TextToImageServer server = TextToImageServer.start(Uri.parse(context.getString(R.string.text_to_image_url)).getPort());
    try {
      String prompt = "a \"quoted\" cat\n\\ café 猫";
      assertArrayEquals(TextToImageServer.render(prompt), TextToImageRequest.instance.generate(context, prompt));
      // Blanks pass the app's isEmpty check; the service refuses them.
      IOException refused = assertThrows(IOException.class, () -> TextToImageRequest.instance.generate(context, "   "));
      assertEquals("HTTP 400", refused.getMessage());
    } finally {
      // Stops the server even when an assertion fails.
      server.stop();
    }
    // With the server stopped the connection fails, which also surfaces as IOException.
    assertThrows(IOException.class, () -> TextToImageRequest.instance.generate(context, "cat"));
  }
}
