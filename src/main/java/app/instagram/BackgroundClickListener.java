/*
 * Handles taps on the Background tab. It shows the background list and hides the other two option
 * panels. It gives this tab the accent text colour and a bottom border, and resets the Ratio and
 * Border tabs to white text with their background cleared. RatioClickListener and
 * BorderClickListener do the same for their own tabs, so the three must stay in step.
 */
package app.instagram;

import android.view.View;

import com.lanvivan.aiphotogenerator.R;

public final class BackgroundClickListener implements View.OnClickListener {
  public final InstagramDialogFragment fragment;

  public BackgroundClickListener(InstagramDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.ratioList.setVisibility(View.GONE);
    fragment.backgroundList.setVisibility(View.VISIBLE);
    fragment.instagramPaddingLayout.setVisibility(View.GONE);
    fragment.backgroundTab.setTextColor(fragment.getResources().getColor(R.color.colorAccent));
    fragment.backgroundTab.setBackground(fragment.getResources().getDrawable(R.drawable.border_bottom));
    fragment.ratioTab.setTextColor(fragment.getResources().getColor(R.color.white));
    fragment.borderTab.setTextColor(fragment.getResources().getColor(R.color.white));
    fragment.ratioTab.setBackgroundResource(0);
    fragment.borderTab.setBackgroundResource(0);
  }
}
