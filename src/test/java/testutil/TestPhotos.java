package testutil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Photos for tests and waiting for the app's background work. */
public final class TestPhotos {
  private TestPhotos() {}

  /** A w x h photo: left half in the given colour, right half in its inverse, so crops and flips show. */
  public static File write(File dir, String name, int w, int h, int color) throws IOException {
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(color);
    Paint paint = new Paint();
    // The inverse of Color.RED is Color.CYAN (0, 255, 255).
    paint.setColor(Color.rgb(255 - Color.red(color), 255 - Color.green(color), 255 - Color.blue(color)));
    // For w 200 the right half is columns 100 to 199.
    canvas.drawRect(w / 2f, 0, w, h, paint);
    File file = new File(dir, name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      // JPEG is lossy even at 95, so exact colour checks need a .png name.
      bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
    }
    return file;
  }

  /** Runs the main looper and background AsyncTasks until the condition holds (or fails after 20 s). */
  public static void waitFor(BooleanSupplier condition) {
    // The deadline is wall-clock time, not the looper's clock.
    long end = System.currentTimeMillis() + 20000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
      // Moves the looper clock 50 ms per round so delayed posts run; the sleep gives background
      // threads time.
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
