/*
 * On click, renders the collage two ways, through BitmapHelper and by drawing the puzzle view onto
 * an ARGB_8888 canvas, and passes both bitmaps to a CollageTask of type 4.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lanvivan.aiphotogenerator.Nav.CollageMakerNav;
import com.lanvivan.aiphotogenerator.function.featuresfoto.puzzle.PuzzleView;

import app.helper.BitmapHelper;

public final class PuzzleSaveClickListener implements View.OnClickListener {
    public final CollageMakerNav nav;

    public PuzzleSaveClickListener(CollageMakerNav collageMakerNav) {
        nav = collageMakerNav;
    }

    @Override
    public final void onClick(View view) {
        Bitmap bitmap = BitmapHelper.renderBitmap(nav.puzzleView);
        // screenshot bitmap
        PuzzleView puzzleView = nav.puzzleView;
        // The selection is cleared after the BitmapHelper render but before the canvas draw, so
        // only the second bitmap is drawn with no piece selected.
        puzzleView.selectedPiece = null;
        Bitmap viewBitmap = Bitmap.createBitmap(puzzleView.getWidth(), puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
        puzzleView.draw(new Canvas(viewBitmap));
        // CollageTask receives the helper-rendered bitmap first and the view snapshot second.
        new CollageTask(nav, 4).execute(bitmap, viewBitmap);
    }
}
