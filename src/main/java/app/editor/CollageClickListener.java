/*
 * Handles the collage editor's panel buttons and reads and writes the activity's fields directly.
 * Close buttons go through the activity's back handling. Save buttons slide their panel away,
 * bring back the main panel, copy the puzzle view's current settings into the activity and set
 * saveState to 1. The tab buttons either call the activity's change methods or switch between the
 * blur, radian and color lists. In the blur and radian tabs, the chosen tab gets the bottom border
 * and accent color, and the other tabs lose their background and turn white.
 */
package app.editor;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lanvivan.aiphotogenerator.Nav.CollageMakerNav;
import com.lanvivan.aiphotogenerator.R;

import java.util.ArrayList;

import background.ImageHolder;
import background.PieceAdapter;
import puzzle.PuzzlePiece;

public final class CollageClickListener implements View.OnClickListener {
  public final CollageMakerNav nav;

  public CollageClickListener(CollageMakerNav nav) {
    this.nav = nav;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Any of the five close buttons skips every save branch and falls through to onBackPressed
    // below.
    if (id != R.id.imgCloseBackground
        && v.getId() != R.id.imgCloseFilter
        && v.getId() != R.id.imgCloseLayout
        && v.getId() != R.id.imgCloseSticker
        && v.getId() != R.id.imgCloseText) {
      if (v.getId() == R.id.imgSaveBackground) {
        nav.slideDown(nav.backgroundPanel);
        nav.slideUp(nav.mainPanel);
        nav.puzzleView.setLocked(true);
        nav.puzzleView.setTouchEnable(true);
        // The background mode picks which holder flags to set: mode 0 keeps only the color value,
        // mode 1 keeps the drawable with both flags false, and any other mode keeps the drawable
        // marked as a resource.
        if (nav.puzzleView.getBackgroundResourceMode() == 0) {
          nav.backgroundHolder.isColor = true;
          nav.backgroundHolder.isResource = false;
          // Mode 0 requires the background to be a ColorDrawable; any other drawable here throws a
          // ClassCastException.
          nav.backgroundHolder.color = ((ColorDrawable) nav.puzzleView.getBackground()).getColor();
          nav.backgroundHolder.drawable = null;
        } else if (nav.puzzleView.getBackgroundResourceMode() == 1) {
          nav.backgroundHolder.isColor = false;
          nav.backgroundHolder.isResource = false;
          nav.backgroundHolder.drawable = nav.puzzleView.getBackground();
        } else {
          nav.backgroundHolder.isColor = false;
          nav.backgroundHolder.isResource = true;
          nav.backgroundHolder.drawable = nav.puzzleView.getBackground();
        }
        nav.saveState = 1;
      } else if (v.getId() == R.id.imgSaveFilter) {
        nav.slideDown(nav.filterPanel);
        nav.slideUp(nav.mainPanel);
        nav.saveState = 1;
      } else if (v.getId() == R.id.imgSaveLayout) {
        nav.slideUp(nav.mainPanel);
        nav.slideDown(nav.layoutPanel);
        // Keeps the layout, corner radian, padding and aspect ratio the user ended on, so the
        // activity still has them after the panel closes.
        nav.puzzleLayout = nav.puzzleView.getPuzzleLayout();
        nav.pieceRadian = nav.puzzleView.getPieceRadian();
        nav.piecePadding = nav.puzzleView.getPiecePadding();
        nav.puzzleView.setLocked(true);
        nav.puzzleView.setTouchEnable(true);
        nav.aspectRatio = nav.puzzleView.getAspectRatio();
        nav.saveState = 1;
      } else if (v.getId() == R.id.imgSaveSticker) {
        // Clearing the handled sticker first leaves no sticker selected when the editing controls
        // are hidden.
        nav.puzzleView.setHandlingSticker(null);
        nav.stickerOptions.setVisibility(View.GONE);
        nav.stickerMenu.setVisibility(View.GONE);
        nav.slideUp(nav.stickerEditPanel);
        nav.slideDown(nav.stickerListPanel);
        nav.slideUp(nav.mainPanel);
        nav.puzzleView.setLocked(true);
        nav.puzzleView.setTouchEnable(true);
        nav.saveState = 1;
      } else if (v.getId() == R.id.imgSaveText) {
        nav.puzzleView.setHandlingSticker(null);
        nav.puzzleView.setLocked(true);
        nav.textLayer.setVisibility(View.GONE);
        nav.slideDown(nav.textPanel);
        nav.slideUp(nav.mainPanel);
        nav.puzzleView.setLocked(true);
        nav.puzzleView.setTouchEnable(true);
        nav.saveState = 1;
      } else if (v.getId() == R.id.tv_blur) {
        // Builds a fresh list holding each piece's current content drawable, in the puzzle view's
        // piece order, so the blur list mirrors the pieces as they are now.
        ArrayList<Drawable> drawables = new ArrayList<>();
        for (PuzzlePiece piece : nav.puzzleView.getPuzzlePieces()) {
          drawables.add(piece.content);
        }
        Context context = nav.getApplicationContext();
        PieceAdapter adapter = new PieceAdapter();
        adapter.items = new ArrayList<>();
        adapter.context = context;
        adapter.nav = nav;
        for (Drawable drawable : drawables) {
          // Each piece becomes a holder marked as a resource with its drawable attached, the same
          // flag setup that the background save uses for a resource background.
          ImageHolder holder = new ImageHolder();
          holder.color = 1;
          holder.isColor = false;
          holder.isResource = true;
          holder.drawable = drawable;
          adapter.items.add(holder);
        }
        // Starts with selectedPosition -1, the same value the radian tab sets when it resets its
        // adapter.
        adapter.selectedPosition = -1;
        nav.blurList.setAdapter(adapter);
        nav.blurList.setVisibility(View.VISIBLE);
        nav.blurTab.setBackgroundResource(R.drawable.border_bottom);
        nav.blurTab.setTextColor(nav.getResources().getColor(R.color.colorAccent));
        nav.radianList.setVisibility(View.GONE);
        nav.radianTab.setBackgroundResource(0);
        nav.radianTab.setTextColor(nav.getResources().getColor(R.color.white));
        nav.colorPanel.setVisibility(View.GONE);
        nav.colorTab.setBackgroundResource(0);
        nav.colorTab.setTextColor(nav.getResources().getColor(R.color.white));
      } else if (v.getId() == R.id.tv_change_border) {
        nav.changeBorder();
      } else if (v.getId() == R.id.tv_change_layout) {
        nav.changeLayout();
      } else if (v.getId() == R.id.tv_change_ratio) {
        nav.changeRatio();
      } else if (v.getId() == R.id.tv_color) {
        nav.changeColor();
      } else if (v.getId() == R.id.tv_radian) {
        nav.radianList.setVisibility(View.VISIBLE);
        nav.radianTab.setBackgroundResource(R.drawable.border_bottom);
        nav.radianTab.setTextColor(nav.getResources().getColor(R.color.colorAccent));
        // Scrolls back to the top and sets selectedPosition to -1, then notifies the adapter so
        // the rows redraw with the reset selection.
        nav.radianList.scrollToPosition(0);
        ((PieceAdapter) nav.radianList.getAdapter()).selectedPosition = -1;
        nav.radianList.getAdapter().notifyDataSetChanged();
        nav.colorPanel.setVisibility(View.GONE);
        nav.colorTab.setBackgroundResource(0);
        nav.colorTab.setTextColor(nav.getResources().getColor(R.color.white));
        nav.blurList.setVisibility(View.GONE);
        nav.blurTab.setBackgroundResource(0);
        nav.blurTab.setTextColor(nav.getResources().getColor(R.color.white));
      }
    } else {
      nav.onBackPressed();
    }
  }
}
