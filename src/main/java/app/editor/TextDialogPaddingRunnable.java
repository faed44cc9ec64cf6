package app.editor;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Multi-kind Runnable; kind 6 pads the text dialog above the keyboard (bottom padding of the
 * fragment's view), any other kind does nothing.
 */
public final class TextDialogPaddingRunnable implements Runnable {
    public final int bottomPadding;
    public final int kind;
    public final Object target;

    public TextDialogPaddingRunnable(int bottomPadding, int kind, Object target) {
        this.bottomPadding = bottomPadding;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6: {
                // For kind 6 the target must be a Fragment. Its view is null before creation or
                // after destruction, and then nothing is padded.
                View view = ((Fragment) target).getView();
                if (view != null) {
                    // Only the bottom padding changes; the other sides keep their current values.
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomPadding);
                }
                return;
            }
            default:
                return;
        }
    }
}
