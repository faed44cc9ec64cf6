/*
 * Acts as a Glide target that shows the loaded bitmap on the result screen and only then wires the
 * save button to save that bitmap.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.lanvivan.aiphotogenerator.Nav.ImageResultNav;
import com.lanvivan.aiphotogenerator.R;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ResultBitmapTarget extends CustomTarget<Bitmap> {
  public final ImageResultNav nav;

  public ResultBitmapTarget(ImageResultNav nav) {
    this.nav = nav;
  }

  @Override
  public final void onLoadFailed(Drawable placeholder) {
  }

  @Override
  public final void onLoadCleared(Drawable placeholder) {
  }

  @Override
  public final void onResourceReady(Bitmap bmp, Transition<? super Bitmap> transition) {
    nav.resultImage.setImageBitmap(bmp);
    // Each delivered bitmap replaces the save listener, so Save always writes the last bitmap
    // shown.
    nav.findViewById(R.id.btnSave).setOnClickListener(new SaveResultClickListener(this, bmp));
  }
}
