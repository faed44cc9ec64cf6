package app.editor;

import android.view.View;

import com.lanvivan.aiphotogenerator.Nav.EditImageNav;

/**
 * Passes the click to EditImageNav.handleNavClick.
 */
public final class NavClickListener implements View.OnClickListener {
    public final EditImageNav nav;

    public NavClickListener(EditImageNav editImageNav) {
        this.nav = editImageNav;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        EditImageNav.handleNavClick(this.nav);
    }
}
