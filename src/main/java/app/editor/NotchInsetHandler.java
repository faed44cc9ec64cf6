/*
 * Handles a measured inset height for the text editor on either the collage or the photo editor
 * screen, chosen by kind. A height of zero or less is negated and stored as the notch height. A
 * positive height, when a text dialog is open, is added to the saved notch height, posted to the
 * dialog as padding and saved as the keyboard height.
 */
package app.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.lanvivan.aiphotogenerator.Nav.CollageMakerNav;
import com.lanvivan.aiphotogenerator.Nav.EditImageNav;

public final class NotchInsetHandler {
   /**
    * 0 casts host to CollageMakerNav and any other value casts it to EditImageNav, so a mismatched
    * host throws ClassCastException.
    */
   public final int kind;
   public final base.NavHost host;

   public NotchInsetHandler(base.NavHost host, int kind) {
      this.kind = kind;
      this.host = host;
   }

   public final void applyNotchInset(int heightInPx) {
      switch(kind) {
         case 0: {
            CollageMakerNav context = (CollageMakerNav) host;
            if (heightInPx <= 0) {
               SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit();
               // Example: -24 is stored as 24, and 0 is stored as 0.
               editor.putInt("height_of_notch", -heightInPx);
               editor.apply();
               return;
            }
            text.TextEditorDialogFragment fragment = context.textEditorDialog;
            if (fragment == null) {
               return;
            }
            // Example: a notch of 24 and a height of 800 give a padding of 824, which is also
            // saved.
            int padding = EditorPreferences.getNotchHeight(context.getApplicationContext()) + heightInPx;
            // new Handler() binds to the calling thread's looper, so this must run on a thread
            // that has one; posting defers the padding change to a later message.
            new Handler().post(new TextDialogPaddingRunnable(padding, 6, fragment));
            EditorPreferences.saveKeyboardHeight(context.getApplicationContext(), EditorPreferences.getNotchHeight(context.getApplicationContext()) + heightInPx);
            return;
         }
         default: {
            EditImageNav context = (EditImageNav) host;
            if (heightInPx <= 0) {
               SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit();
               editor.putInt("height_of_notch", -heightInPx);
               editor.apply();
               return;
            }
            text.TextEditorDialogFragment fragment = context.textEditorDialog;
            if (fragment == null) {
               return;
            }
            int padding = EditorPreferences.getNotchHeight(context.getApplicationContext()) + heightInPx;
            new Handler().post(new TextDialogPaddingRunnable(padding, 6, fragment));
            EditorPreferences.saveKeyboardHeight(context.getApplicationContext(), EditorPreferences.getNotchHeight(context.getApplicationContext()) + heightInPx);
         }
      }
   }
}
