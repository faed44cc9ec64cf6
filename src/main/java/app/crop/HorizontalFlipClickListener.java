/*
 * Click listener that CropFragment attaches to its horizontal flip button.
 */
package app.crop;

import android.view.View;

public final class HorizontalFlipClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
