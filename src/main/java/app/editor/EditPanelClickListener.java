/*
 * Hides the options panel and slides the tools panel up whenever the clicked view is tapped.
 */
package app.editor;

import android.view.View;

import com.lanvivan.aiphotogenerator.Nav.EditImageNav;

public final class EditPanelClickListener implements View.OnClickListener {
  public final EditImageNav nav;

  public EditPanelClickListener(EditImageNav editImage) {
    this.nav = editImage;
  }

  @Override
  public void onClick(View v) {
    nav.optionsPanel.setVisibility(View.GONE);
    nav.slideUp(nav.toolsPanel);
  }
}
