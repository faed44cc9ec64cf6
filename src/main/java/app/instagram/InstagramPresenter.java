package app.instagram;

/**
 * The screen that opens the square tool and takes its result.
 */
public interface InstagramPresenter {
}
