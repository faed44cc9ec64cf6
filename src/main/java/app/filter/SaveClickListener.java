/*
 * Applies the filtered preview: it takes the bitmap shown in the preview, puts it into the host's
 * puzzle view in place of the current one, and dismisses the filter dialog.
 */
package app.filter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.lanvivan.aiphotogenerator.Nav.CollageMakerNav;

public final class SaveClickListener implements View.OnClickListener {

    public final FilterFragment fragment;

    public SaveClickListener(FilterFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        FilterFragment filterFragment = fragment;
        FilterHost host = filterFragment.host;
        // Relies on the preview holding a BitmapDrawable, as setImageBitmap leaves it.
        Bitmap bitmap = ((BitmapDrawable) filterFragment.previewView.getDrawable()).getBitmap();
        ((CollageMakerNav) host).puzzleView.replaceBitmap(bitmap);
        filterFragment.dismiss();
    }
}
