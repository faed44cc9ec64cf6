/*
 * Downscales each loaded photo and collects it into a list shared by every loader of one collage
 * load. When the list reaches the expected count, the bitmaps become puzzle pieces. Each call also
 * removes its loader from the host's pending set and shows the puzzle tools.
 */
package app.editor;

import android.graphics.Bitmap;
import android.view.View;

import com.lanvivan.aiphotogenerator.Nav.CollageMakerNav;
import com.lanvivan.aiphotogenerator.function.featuresfoto.puzzle.PuzzleView;

import java.util.ArrayList;

public final class CollageBitmapLoader {
   public final CollageMakerNav nav;

   public final int expected;

   /**
    * Shared with the other loaders of the same batch, so pieces are added in the order the
    * addBitmap calls arrive.
    */
   public final ArrayList bitmaps;

   public CollageBitmapLoader(CollageMakerNav nav, ArrayList result, int expected) {
      super();
      this.nav = nav;
      this.bitmaps = result;
      this.expected = expected;
   }

   public final void addBitmap(Bitmap bitmap) {
      int bitmapWidth = bitmap.getWidth();
      int bitmapHeight = bitmap.getHeight();
      int isLandscape = bitmapWidth > bitmapHeight ? 1 : 0;
      int max = 1920;
      int smallest = Math.min(bitmapHeight, bitmapWidth);
      // Scale down so that the shorter side is at most 1920 px
      if (max < smallest) {
         // Example: 4000x3000 is landscape, so the scale is 1920/3000 = 0.64, giving 2560x1920.
         float scale = 1920f;
         if (isLandscape == 0) {
            scale /= bitmapWidth;
         } else {
            scale /= bitmapHeight;
         }
         bitmap = app.helper.BitmapHelper.resizeBitmap(bitmap, (int) (bitmapWidth * scale), (int) (bitmapHeight * scale));
      }

      bitmaps.add(bitmap);
      if (bitmaps.size() == expected) {
         // With 2 images and 4 areas, the areas get bitmaps 0, 1, 0, 1.
         if (nav.imagePaths.size() < nav.puzzleLayout.getAreaCount()) {
            // Fewer images than areas: reuse the loaded bitmaps in turn
            for (int i = 0; i < nav.puzzleLayout.getAreaCount(); i++) {
               nav.puzzleView.addPiece((Bitmap) bitmaps.get(i % bitmaps.size()));
            }
         } else {
            PuzzleView puzzleView = nav.puzzleView;
            for (Object piece : bitmaps)
                puzzleView.addPiece((Bitmap) piece);
            puzzleView.postInvalidate();
         }
      }
      nav.pendingLoaders.remove(this);
      nav.puzzleToolsLayout.setVisibility(View.VISIBLE);
   }
}
