/*
 * Sends Back before the IME while the text dialog's field has focus, and checks how the dialog
 * closes. The listener's onClose must run while the dialog is still showing, the key must go
 * unconsumed, no sticker may be added, and the fragment must leave the host's fragment manager.
 */
package com.lanvivan.aiphotogenerator.function.featuresfoto.addtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;

import com.lanvivan.aiphotogenerator.Nav.FinalActNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import text.TextEditorDialogFragment;
import text.TextEditorListener;
import text.TextStickerData;

@RunWith(RobolectricTestRunner.class)
public class CustomEditTextTest {

  @Test
  public void backWhileTypingClosesTheTextDialog() {
    FinalActNav host = Robolectric.buildActivity(FinalActNav.class).setup().get();
    TextEditorDialogFragment fragment = TextEditorDialogFragment.newInstance(host);
    // Lets the dialog show before getDialog() is read.
    ShadowLooper.idleMainLooper();
    Dialog dialog = fragment.getDialog();
    List<String> events = new ArrayList<>();
    fragment.editorListener = new TextEditorListener() {
      @Override public void addSticker(TextStickerData data) {
        events.add("sticker");
      }

      @Override public void onClose() {
        // Records whether the dialog is still showing, so the test also checks that onClose runs
        // before the dismissal.
        events.add("close, dialog showing " + dialog.isShowing());
      }
    };
    fragment.editText.setText("hello");
    assertTrue(fragment.editText.hasFocus());

    // dispatchKeyEventPreIme is the route a Back press takes while the soft keyboard would
    // otherwise receive it.
    boolean consumed = dialog.getWindow().getDecorView()
        .dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    ShadowLooper.idleMainLooper();
    assertFalse(consumed);
    // There is no "sticker" entry: Back closes the dialog without turning the typed "hello" into a
    // sticker.
    assertEquals("[close, dialog showing true]", events.toString());
    assertFalse(dialog.isShowing());
    assertNull(host.getSupportFragmentManager().findFragmentByTag("TextEditorDialogFragment"));
  }
}
