/*
 * Handles taps on the Border tab. It shows the padding panel, hides the ratio and background
 * lists, and gives this tab the accent colour and a bottom border. It resets the other two tabs to
 * white text. setBackgroundResource(0) removes their earlier bottom border.
 */
package app.instagram;

import android.view.View;

import com.lanvivan.aiphotogenerator.R;

public final class BorderClickListener implements View.OnClickListener {
  public final InstagramDialogFragment fragment;

  public BorderClickListener(InstagramDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.instagramPaddingLayout.setVisibility(View.VISIBLE);
    fragment.ratioList.setVisibility(View.GONE);
    fragment.backgroundList.setVisibility(View.GONE);
    fragment.borderTab.setTextColor(fragment.getResources().getColor(R.color.colorAccent));
    fragment.borderTab.setBackground(fragment.getResources().getDrawable(R.drawable.border_bottom));
    fragment.backgroundTab.setTextColor(fragment.getResources().getColor(R.color.white));
    fragment.ratioTab.setTextColor(fragment.getResources().getColor(R.color.white));
    fragment.backgroundTab.setBackgroundResource(0);
    fragment.ratioTab.setBackgroundResource(0);
  }
}
