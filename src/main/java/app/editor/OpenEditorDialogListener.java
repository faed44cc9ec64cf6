/*
 * Clears the selected sticker, then creates the text editor dialog and gives it a StickerListener
 * that is bound to the same activity.
 */
package app.editor;

import android.view.View;

import com.lanvivan.aiphotogenerator.Nav.EditImageNav;

import text.TextEditorDialogFragment;

public final class OpenEditorDialogListener implements View.OnClickListener {
  public final EditImageNav nav;

  public OpenEditorDialogListener(EditImageNav editImageNav) {
    this.nav = editImageNav;
  }

  @Override 
  // android.view.View.OnClickListener
  public void onClick(View v) {
    nav.photoEditorView.setHandlingSticker(null);
    nav.textEditorDialog = TextEditorDialogFragment.newInstance(nav);
    // The listener is set on the instance stored in the activity's textEditorDialog field.
    nav.textEditorDialog.editorListener = new StickerListener(nav);
  }
}
