/*
 * Checks every collage layout offered for 1 to 10 photos. Each layout must have between 2 and 9
 * areas, its areas must stay inside the unit square and not overlap, and their total area must be
 * 1.
 */
package puzzle;

import static org.junit.Assert.*;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PuzzleLayoutTest {
  // Every layout offered for 1..10 photos has one area per photo (2..9) and its areas tile the
  // whole collage without overlapping.
  @Test
  public void layoutsTileTheCollageWithOneAreaPerPhoto() {
    for (int photos = 1; photos <= 10; photos++) {
      List<PuzzleLayout> layouts = PuzzleLayout.getLayouts(photos);
      assertTrue(layouts.size() >= 2);
      for (PuzzleLayout layout : layouts) {
        // The expected count is clamped: 1 photo expects 2 areas, and 10 photos expect 9.
        assertEquals(Math.max(2, Math.min(9, photos)), layout.getAreaCount());
        float sum = 0;
        for (int i = 0; i < layout.getAreaCount(); i++) {
          RectF a = layout.getArea(i);
          assertTrue(a.left >= 0 && a.top >= 0 && a.right <= 1 && a.bottom <= 1 && !a.isEmpty());
          sum += a.width() * a.height();
          for (int j = 0; j < i; j++) {
            RectF overlap = new RectF();
            // Areas that only share an edge pass, and the 1e-6 bound allows for float rounding.
            assertFalse(overlap.setIntersect(a, layout.getArea(j)) && overlap.width() * overlap.height() > 1e-6f);
          }
        }
        // With no overlaps, a total area of 1 means the areas cover the whole square.
        assertEquals(1f, sum, 1e-4f);
      }
    }
  }
}
