/*
 * Checks that TextTabAdapter gives each tab the title of the matching page in the given ViewPager,
 * and marks only the tab at selectedPosition as selected. A two-page PagerAdapter supplies "Page
 * 0" and "Page 1". One holder is bound twice to show the selected state is set in both directions.
 */
package app.sticker.picker;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextTabAdapterTest {

  @Test
  public void tabShowsItsPageTitleAndTheSelectedOneIsMarked() {
    Context context = RuntimeEnvironment.getApplication();
    ViewPager pager = new ViewPager(context);
    pager.setAdapter(new PagerAdapter() {
      @Override public int getCount() { return 2; }
      @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
      @Override public CharSequence getPageTitle(int position) { return "Page " + position; }
    });
    TextTabAdapter adapter = new TextTabAdapter(pager);
    adapter.selectedPosition = 1;
    TabViewHolder holder = (TabViewHolder) adapter.onCreateViewHolder(new FrameLayout(context), 0);
    adapter.onBindViewHolder(holder, 1);
    assertEquals("Page 1", holder.title.getText().toString());
    assertTrue(holder.title.isSelected());
    // Rebinding the same holder to an unselected position must clear its selected flag, because
    // holders are reused.
    adapter.onBindViewHolder(holder, 0);
    assertEquals("Page 0", holder.title.getText().toString());
    assertFalse(holder.title.isSelected());
  }
}
