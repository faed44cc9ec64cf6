/*
 * Takes back the latest stroke on the splash view when clicked, and does nothing if the undo stack
 * is empty.
 */
package app.splash;

import android.view.View;

import com.lanvivan.aiphotogenerator.function.featuresfoto.splash.SplashView;

import java.util.Stack;

import app.drawing.DrawingPath;

public final class UndoClickListener implements View.OnClickListener {

    public final SplashFragment fragment;

    public UndoClickListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SplashView splashView = this.fragment.splashView;
        Stack<DrawingPath> stack = splashView.undoStack;
        if (!stack.empty()) {
            DrawingPath stroke = stack.pop();
            splashView.redoStack.push(stroke);
            // The stroke goes onto redoStack before leaving paths, so RedoClickListener can
            // restore the same object.
            splashView.paths.remove(stroke);
            splashView.invalidate();
        }
    }
}
