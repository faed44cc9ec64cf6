package popup;

import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lanvivan.aiphotogenerator.R;

/**
 * Popup dismiss handler chosen by kind. Kind 1 turns the folder bar's arrow back up.
 */
public class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final Object target;
    public final int kind;

    public PopupDismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        switch (kind) {
            // Every kind takes this branch; target must be an ImageView.
            default:
                ((ImageView) target).setImageResource(R.drawable.arrow_up);
                return;
        }
    }
}
