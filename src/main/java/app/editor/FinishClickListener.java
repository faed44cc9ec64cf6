/*
 * Closes the collage activity when the clicked view is tapped.
 */
package app.editor;

import android.view.View;

import com.lanvivan.aiphotogenerator.Nav.CollageMakerNav;

public final class FinishClickListener implements View.OnClickListener {
  public final CollageMakerNav nav;

  public FinishClickListener(CollageMakerNav nav) {
    this.nav = nav;
  }

  @Override
  public void onClick(View v) {
    nav.finish();
  }
}
