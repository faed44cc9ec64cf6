/*
 * Closes the filter dialog on tap; unlike SaveClickListener, it passes no bitmap back.
 */
package app.filter;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final FilterFragment fragment;

    public CloseClickListener(FilterFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.dismiss();
    }
}
