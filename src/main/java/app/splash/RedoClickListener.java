/*
 * Moves the most recently undone stroke back onto the splash view's drawing when clicked, and does
 * nothing if there is nothing to redo.
 */
package app.splash;

import android.view.View;

import com.lanvivan.aiphotogenerator.function.featuresfoto.splash.SplashView;

import java.util.Stack;

import app.drawing.DrawingPath;

public final class RedoClickListener implements View.OnClickListener {

    public final SplashFragment fragment;

    public RedoClickListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SplashView splashView = this.fragment.splashView;
        Stack<DrawingPath> stack = splashView.redoStack;
        if (!stack.empty()) {
            DrawingPath stroke = stack.pop();
            // Pushing onto both paths and undoStack lets UndoClickListener remove this same stroke
            // again.
            splashView.paths.push(stroke);
            splashView.undoStack.push(stroke);
            splashView.invalidate();
        }
    }
}
