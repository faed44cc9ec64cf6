/*
 * Holds one adjustment entry: a title, a normal and a selected icon, the fixed range minValue to
 * maxValue, and value, the only field that can change.
 */
package app.degree;

import android.graphics.drawable.Drawable;

public final class DegreeItem {

    public final String title;
    public final Drawable image;
    public final Drawable selectedImage;
    public final float minValue;
    public final float maxValue;
    public float value;

    /**
     * Arguments run min, current, then max.
     */
    public DegreeItem(String title, Drawable image, Drawable selectedImage, float minValue, float value, float maxValue) {
        this.title = title;
        this.image = image;
        this.minValue = minValue;
        this.value = value;
        this.maxValue = maxValue;
        this.selectedImage = selectedImage;
    }
}
