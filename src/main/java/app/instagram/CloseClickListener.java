/*
 * Close-button handler bound to one InstagramDialogFragment, dismissing it on each tap.
 */
package app.instagram;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
  public final InstagramDialogFragment fragment;

  public CloseClickListener(InstagramDialogFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Dismisses the dialog.
   */
  @Override public void onClick(View view) {
    fragment.dismiss();
  }
}
