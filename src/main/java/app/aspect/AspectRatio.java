/*
 * Holds a width and height pair and returns their ratio as a float.
 */
package app.aspect;

public class AspectRatio {

    public final int width;

    public final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public float getRatio() {
        return width / (float) height;
    }
}
