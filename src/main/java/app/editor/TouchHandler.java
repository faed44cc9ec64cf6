/*
 * One touch listener whose behavior is chosen by mode, with target cast to a type that depends on
 * it. Modes 0 and 1 hide the editor's GL surface while a finger is down and show it again on
 * release. Mode 2 schedules a popup resize after a press inside a showing popup, and any other
 * mode passes the event to a SearchAdWebViewTask's signal collector.
 */
package app.editor;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.lanvivan.aiphotogenerator.Nav.EditImageNav;
import ads.AdSignalsHelper;

import popup.ListPopupState;
import ads.SearchAdWebViewTask;

public final class TouchHandler implements View.OnTouchListener {
    /**
     * Decides both behavior and the cast of target: modes 0 and 1 need an EditImageNav, 2 a
     * ListPopupState and any other a SearchAdWebViewTask; a mismatch throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    public TouchHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                int touchAction = motionEvent.getAction();
                EditImageNav editImageNav = (EditImageNav) target;
                // Hide the filtered surface while pressed to show the original
                if (touchAction == MotionEvent.ACTION_DOWN) {
                    editImageNav.photoEditorView.getGLSurfaceView().setAlpha(0.0f);
                    // Returning true for the down and the events after it keeps the rest of the
                    // gesture coming to this view; only the up returns false.
                    return true;
                } else if (touchAction != MotionEvent.ACTION_UP) {
                    return true;
                } else {
                    editImageNav.photoEditorView.getGLSurfaceView().setAlpha(1.0f);
                    return false;
                }
            case 1:
                // Same as mode 0, except it compares the masked action.
                int actionMasked = motionEvent.getActionMasked();
                EditImageNav screen = (EditImageNav) target;
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    screen.photoEditorView.getGLSurfaceView().setAlpha(0.0f);
                    return true;
                } else if (actionMasked != MotionEvent.ACTION_UP) {
                    return true;
                } else {
                    screen.photoEditorView.getGLSurfaceView().setAlpha(1.0f);
                    return false;
                }
            case 2:
                int action = motionEvent.getAction();
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                ListPopupState listPopup = (ListPopupState) target;
                if (action == MotionEvent.ACTION_DOWN) {
                    PopupWindow popupWindow = listPopup.popup;
                    // Posts the 250 ms resize only for a press inside the popup's width and height
                    // while it is showing; an up before then removes it.
                    if (popupWindow != null && popupWindow.isShowing() && x >= 0 && x < listPopup.popup.getWidth() && y >= 0 && y < listPopup.popup.getHeight()) {
                        listPopup.handler.postDelayed(listPopup.resizePopupRunnable, 250L);
                    }
                }
                if (action == MotionEvent.ACTION_UP) {
                    listPopup.handler.removeCallbacks(listPopup.resizePopupRunnable);
                    return false;
                }
                // Returns false in every case, so the touched view still handles the event itself.
                return false;
            default:
                AdSignalsHelper tracker = ((SearchAdWebViewTask) target).adSignals;
                // Without a signal helper the event is ignored; either way false is returned, so
                // the touch is not consumed.
                if (tracker != null) {
                    tracker.signals.addTouchEvent(motionEvent);
                    return false;
                }
                return false;
        }
    }
}
