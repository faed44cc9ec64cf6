/*
 * Robolectric tests drive the image generator against a local text-to-image server that is started
 * on the port taken from the app's own text_to_image_url resource, so the app's requests reach it.
 * A fresh server and generator screen are set up before each test, and the server is stopped
 * afterwards. The generate helper types a prompt, taps Generate and waits for the result-screen
 * intent. The tests then build ImageResultNav from that intent or from a hand-written file, and
 * check Save through FakeMediaStore.
 */
package com.lanvivan.aiphotogenerator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import com.lanvivan.aiphotogenerator.Nav.FinalActNav;
import com.lanvivan.aiphotogenerator.Nav.ImageGeneratorNav;
import com.lanvivan.aiphotogenerator.Nav.ImageResultNav;
import com.lanvivan.aiphotogenerator.helputil.LoadingNav;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import testutil.FakeMediaStore;
import testutil.TestPhotos;
import texttoimage.TextToImageServer;

/** Generate from a prompt, the result screen and its Save, and the final screen's way home. */
@RunWith(RobolectricTestRunner.class)
public class GeneratorFlowTest {
  /**
   * Reachable only on the URL's port, so the app talks to it without knowing about the test.
   */
  private TextToImageServer server;
  private ImageGeneratorNav generator;

  @Before
  public void setUp() throws Exception {
    server = TextToImageServer.start(android.net.Uri.parse(
        RuntimeEnvironment.getApplication().getString(R.string.text_to_image_url)).getPort());
    generator = Robolectric.buildActivity(ImageGeneratorNav.class).setup().get();
  }

  @After
  public void tearDown() {
    // Frees the port so the next test's start can bind it.
    server.stop();
  }

  /** Types the prompt, taps Generate and returns the intent that opens the result screen. */
  private Intent generate(String prompt) {
    EditText field = generator.findViewById(R.id.etPrompt);
    field.setText(prompt);
    generator.findViewById(R.id.btnGenerate).performClick();
    // The prompt field is cleared as soon as the request is sent.
    assertEquals("", field.getText().toString());
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    // getNextStartedActivity consumes LoadingNav, so the next started intent can only be the
    // result screen.
    assertEquals(LoadingNav.class.getName(), shadowOf(generator).getNextStartedActivity().getComponent().getClassName());
    // peekNextStartedActivity leaves the intent queued, so polling here does not steal it from the
    // line below.
    TestPhotos.waitFor(() -> shadowOf(generator).peekNextStartedActivity() != null);
    Intent result = shadowOf(generator).getNextStartedActivity();
    assertEquals(ImageResultNav.class.getName(), result.getComponent().getClassName());
    return result;
  }

  private static Bitmap shown(ImageResultNav nav) {
    // Throws if no drawable is set yet, so callers wait for resultImage to get a drawable first.
    return ((BitmapDrawable) nav.resultImage.getDrawable()).getBitmap();
  }

  @Test
  public void generateShowsTheServersImage() throws Exception {
    // With an empty prompt there is a toast but no dialog and no started screen.
    generator.findViewById(R.id.btnGenerate).performClick();
    assertEquals("Type the prompt to generate image.", ShadowToast.getTextOfLatestToast());
    assertNull(ShadowDialog.getLatestDialog());
    assertNull(shadowOf(generator).getNextStartedActivity());

    // The LoadingNav is built before generating, so the test can check that it is finishing once
    // the result screen has been started.
    ActivityController<LoadingNav> loading = Robolectric.buildActivity(LoadingNav.class).setup();
    Intent cat = generate("a red cat on a roof");
    loading.pause().stop();
    assertTrue(loading.get().isFinishing());
    byte[] png = Files.readAllBytes(new File(cat.getStringExtra("path")).toPath());
    // The saved file holds exactly the server's bytes for this prompt.
    assertArrayEquals(TextToImageServer.render("a red cat on a roof"), png);
    ImageResultNav nav = Robolectric.buildActivity(ImageResultNav.class, cat).setup().get();
    TestPhotos.waitFor(() -> nav.resultImage.getDrawable() != null);
    Bitmap expected = BitmapFactory.decodeByteArray(png, 0, png.length);
    assertEquals(512, shown(nav).getWidth());
    // One sampled pixel, (100, 400), must match the decoded file, and the width must be 512.
    assertEquals(expected.getPixel(100, 400), shown(nav).getPixel(100, 400));
    assertTrue(nav.findViewById(R.id.btnSave).hasOnClickListeners());

    Bitmap dog = BitmapFactory.decodeFile(generate("a blue dog").getStringExtra("path"));
    // A second prompt gives a different picture, so the first file is not reused.
    assertFalse(dog.sameAs(expected));

    // Server down: the request fails, the result screen opens without an image and Save stays unwired.
    server.stop();
    Intent failed = generate("a green tree");
    // Without a server there is no "path" extra.
    assertNull(failed.getStringExtra("path"));
    ImageResultNav empty = Robolectric.buildActivity(ImageResultNav.class, failed).setup().get();
    // Runs the pending main-thread work, so any late image load would have landed before the null
    // check.
    ShadowLooper.idleMainLooper();
    assertNull(empty.resultImage.getDrawable());
    assertFalse(empty.findViewById(R.id.btnSave).hasOnClickListeners());
  }

  @Test
  public void saveWritesPngToPicturesAndBackReturns() throws Exception {
    // From here on, inserts are recorded in media.inserted and their bytes in media.files.
    FakeMediaStore media = FakeMediaStore.install();
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "generated_1.png");
    // The image file is written straight into the cache dir, skipping the server.
    Files.write(file.toPath(), TextToImageServer.render("sunset"));
    ImageResultNav nav = Robolectric.buildActivity(ImageResultNav.class,
        new Intent().putExtra("path", file.getAbsolutePath())).setup().get();
    TestPhotos.waitFor(() -> nav.resultImage.getDrawable() != null);

    nav.findViewById(R.id.btnSave).performClick();
    // The first toast appears at once; "Image Saved" only follows once the write finishes.
    assertEquals("Saving Image...", ShadowToast.getTextOfLatestToast());
    TestPhotos.waitFor(() -> "Image Saved".equals(ShadowToast.getTextOfLatestToast()));
    ContentValues values = media.inserted.get(0);
    assertEquals("Pictures/" + nav.getString(R.string.app_name), values.getAsString("relative_path"));
    assertEquals("image/png", values.getAsString("mime_type"));
    // The display name is "Image_", then digits, then ".png", for example Image_42.png.
    assertTrue(values.getAsString("_display_name").matches("Image_\\d+\\.png"));
    Bitmap saved = BitmapFactory.decodeFile(media.files.get(0).getPath());
    // The stored PNG matches the shown bitmap pixel for pixel.
    assertTrue(saved.sameAs(shown(nav)));
    // A full store takes nothing, and the toast says so.
    media.full = true;
    nav.findViewById(R.id.btnSave).performClick();
    TestPhotos.waitFor(() -> "Image not saved".equals(ShadowToast.getTextOfLatestToast()));

    nav.findViewById(R.id.btnBack).performClick();
    // Back closes the result screen.
    assertTrue(nav.isFinishing());
  }

  @Test
  public void finalScreenButtonsOpenAFreshGenerator() {
    // A new FinalActNav is built on each pass, because either click finishes it.
    for (int id : new int[] {R.id.btnBack, R.id.btnGenerate}) {
      FinalActNav nav = Robolectric.buildActivity(FinalActNav.class).setup().get();
      nav.findViewById(id).performClick();
      assertEquals(ImageGeneratorNav.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
      assertTrue(nav.isFinishing());
    }
  }
}
