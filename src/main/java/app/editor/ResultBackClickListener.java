/*
 * Sends a tap on the result screen's back control through the activity's back handling.
 */
package app.editor;

import android.view.View;

import com.lanvivan.aiphotogenerator.Nav.ImageResultNav;

public final class ResultBackClickListener implements View.OnClickListener {
  public final ImageResultNav nav;

  public ResultBackClickListener(ImageResultNav nav) {
    this.nav = nav;
  }

  @Override
  public void onClick(View v) {
    nav.onBackPressed();
  }
}
