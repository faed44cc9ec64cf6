package app.splash;

import android.view.View;

import com.lanvivan.aiphotogenerator.function.featuresfoto.splash.SplashView;

import java.util.Stack;

import app.drawing.DrawingPath;

/**
 * Reverses UndoClickListener: the stroke goes back onto the drawn paths and the undo stack.
 */
public final class RedoClickListener implements View.OnClickListener {

    public final SplashFragment fragment;

    public RedoClickListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SplashView splashView2 = this.fragment.splashView;
        Stack<DrawingPath> stack = splashView2.redoStack;
        // An empty redo stack makes the click do nothing.
        if (!stack.empty()) {
            DrawingPath stroke = (DrawingPath) stack.pop();
            splashView2.paths.push(stroke);
            splashView2.undoStack.push(stroke);
            splashView2.invalidate();
        }
        stack.empty();
    }
}
