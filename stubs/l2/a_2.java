// Stand-in for androidx PagerAdapter under its renamed API (bridge to the real class).
package l2;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class a_2 extends PagerAdapter {

    public int c() {
        return getCount();
    }

    public void destroyItem(View container, Object object) {
        ((ViewGroup) container).removeView((View) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((View) container, object);
    }
}
