/*
 * Launches the launcher activity under Robolectric while a TextToImageServer listens on the port
 * of the app's text_to_image_url resource. It checks the prompt field and the three button labels,
 * then draws the decor view into a bitmap and writes it as a PNG under target. The server is
 * stopped in the finally block, so a failed assertion does not leave the port bound. collect walks
 * the view tree to build the printed summary of what the screen shows.
 */
package com.lanvivan.aiphotogenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvivan.aiphotogenerator.Nav.ImageGeneratorNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import texttoimage.TextToImageServer;

/** Starts the app: the text-to-image stand-in on loopback, then the launcher screen, drawn to target/launcher.png. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Test
  public void launcherShowsPromptAndThreeEntries() throws Exception {
    // The port is read from the same string resource the app uses, so the server listens where the
    // app will send its requests.
    Uri url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.text_to_image_url));
    TextToImageServer server = TextToImageServer.start(url.getPort());
    try {
      // setup runs the activity through its lifecycle until it is visible, so the decor view has
      // been measured and its width and height below are real.
      ImageGeneratorNav nav = Robolectric.buildActivity(ImageGeneratorNav.class).setup().get();
      View root = nav.getWindow().getDecorView();
      List<String> shown = new ArrayList<>();
      // The collected list is only printed at the end; the assertions that follow look the views
      // up by id.
      collect(root, shown);
      assertTrue(nav.findViewById(R.id.etPrompt) instanceof EditText);
      assertEquals("Generate", ((TextView) nav.findViewById(R.id.btnGenerate)).getText().toString());
      assertEquals("Edit a photo", ((TextView) nav.findViewById(R.id.btnEditPhoto)).getText().toString());
      assertEquals("Collage", ((TextView) nav.findViewById(R.id.btnCollage)).getText().toString());

      // The bitmap takes the decor view's laid-out size; a zero width or height would make
      // createBitmap throw.
      Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(screen));
      File png = new File("target/launcher.png");
      // try-with-resources closes the stream before the file length is checked, so all written
      // bytes count.
      try (FileOutputStream out = new FileOutputStream(png)) {
        screen.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      assertTrue(png.length() > 0);
      // The printed port comes from the running server, which should match the port parsed from
      // the resource.
      System.out.println("Text-to-image stand-in: " + url.getScheme() + "://" + url.getHost() + ":" + server.port() + url.getPath());
      System.out.println("Launcher " + nav.getClass().getSimpleName() + " shows: " + shown);
      System.out.println("Screen " + screen.getWidth() + "x" + screen.getHeight() + " written to " + png.getAbsolutePath());
    } finally {
      server.stop();
    }
  }

  /** Texts (or hints) of the visible views, top to bottom. */
  private static void collect(View view, List<String> out) {
    // The return comes before the recursion, so an INVISIBLE or GONE view hides its whole subtree
    // from the list.
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      // EditText and Button are both TextViews, so they are told apart here before anything falls
      // back to "text".
      String kind = view instanceof EditText ? "field" : view instanceof android.widget.Button ? "button" : "text";
      // An empty view reports its hint instead, so an empty prompt field prints as field "<hint>".
      out.add(kind + " \"" + (text.length() > 0 ? text.getText() : text.getHint()) + "\"");
    }
    if (view instanceof ViewGroup) {
      // Children are visited in index order, depth first, so each parent comes before its
      // children.
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
  }
}
