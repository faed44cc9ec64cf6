/*
 * Feeds a ViewPager with one inflated page per photo path and loads each file through Glide. The
 * page view itself is the pager's key object, so isViewFromObject checks it by identity and
 * destroyItem removes that same view.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestManager;
import com.lanvivan.aiphotogenerator.R;

import java.io.File;
import java.util.ArrayList;

/**
 * One full-size page per photo path.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    public ArrayList<String> paths;
    public RequestManager requestManager;

    @Override
    public int getCount() {
        // A null path list shows an empty pager instead of failing.
        return paths == null ? 0 : paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.__picker_item_pager, container, false);
        ImageView image = page.findViewById(R.id.iv_pager);
        String path = paths.get(position);
        // The path stays readable from the image view itself after the page is built.
        image.setTag(path);
        requestManager.load(new File(path)).into(image);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
