/*
 * Click handler for the collage screen: it hides the options layout and brings the tools layout
 * back with the screen's slideUp.
 */
package app.editor;

import android.view.View;

import com.lanvivan.aiphotogenerator.Nav.CollageMakerNav;

public final class HideBarClickListener implements View.OnClickListener {
    public final CollageMakerNav nav;

    public HideBarClickListener(CollageMakerNav collageMakerNav) {
        this.nav = collageMakerNav;
    }

    @Override
    public final void onClick(View view) {
        this.nav.optionsLayout.setVisibility(View.GONE);
        this.nav.slideUp(this.nav.toolsLayout);
    }
}
