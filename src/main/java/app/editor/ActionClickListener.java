/*
 * Forwards each click on the view it is attached to to the editor screen's handleActionClick.
 */
package app.editor;

import android.view.View;

import com.lanvivan.aiphotogenerator.Nav.EditImageNav;

public final class ActionClickListener implements View.OnClickListener {
    public final EditImageNav nav;

    public ActionClickListener(EditImageNav editImageNav) {
        this.nav = editImageNav;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.nav.handleActionClick();
    }
}
