/*
 * Handles taps on the Ratio tab. It shows the ratio list and hides the background list and padding
 * panel. It gives this tab the accent text colour and a bottom border, and resets the Background
 * and Border tabs to white text. Their backgrounds are cleared, mirroring the other two tab
 * listeners.
 */
package app.instagram;

import android.view.View;

import com.lanvivan.aiphotogenerator.R;

public final class RatioClickListener implements View.OnClickListener {
  public final InstagramDialogFragment fragment;

  public RatioClickListener(InstagramDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.ratioList.setVisibility(View.VISIBLE);
    fragment.backgroundList.setVisibility(View.GONE);
    fragment.instagramPaddingLayout.setVisibility(View.GONE);
    fragment.ratioTab.setTextColor(fragment.getResources().getColor(R.color.colorAccent));
    fragment.ratioTab.setBackground(fragment.getResources().getDrawable(R.drawable.border_bottom));
    fragment.backgroundTab.setTextColor(fragment.getResources().getColor(R.color.white));
    fragment.borderTab.setTextColor(fragment.getResources().getColor(R.color.white));
    fragment.backgroundTab.setBackgroundResource(0);
    fragment.borderTab.setBackgroundResource(0);
  }
}
