package glview;

/**
 * Told when the GL image view is ready to take an image.
 */
public interface SurfaceListener {
    /**
     * Set the image here, once the GL view can take it.
     */
    void onImageLoaded();
}
