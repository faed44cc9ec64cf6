/*
 * Clears the selected sticker, then creates the collage text editor dialog and gives it callbacks
 * bound to the same collage activity.
 */
package app.editor;

import android.view.View;

import com.lanvivan.aiphotogenerator.Nav.CollageMakerNav;

import text.TextEditorDialogFragment;

public final class OpenStickerDialogListener implements View.OnClickListener {
  public final CollageMakerNav nav;

  public OpenStickerDialogListener(CollageMakerNav nav) {
    this.nav = nav;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View v) {
    nav.puzzleView.setHandlingSticker(null);
    nav.textEditorDialog = TextEditorDialogFragment.newInstance(nav);
    // The callbacks are attached to the instance held in the activity's textEditorDialog field.
    nav.textEditorDialog.editorListener = new CollageStickerCallbacks(nav);
  }
}
