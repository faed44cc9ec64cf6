/*
 * Click listener that CropFragment attaches to its vertical flip button.
 */
package app.crop;

import android.view.View;

public final class VerticalFlipClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
