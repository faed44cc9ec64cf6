/*
 * Shows a swipeable pager of images, given as a path array in the arguments, starting at a given
 * index. onCreate builds the path list and a pager adapter that loads images through a Glide
 * request manager tied to this fragment. onCreateView binds that adapter to the pager, and
 * onDestroy empties the list and detaches the adapter.
 */
package com.lanvivan.aiphotogenerator.function.featuresfoto.picker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import adapter.PhotoPagerAdapter;

import com.lanvivan.aiphotogenerator.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImagePagerFragment extends Fragment {

    public ArrayList<String> paths;
    public int currentItem = 0;

    public ViewPager viewPager;
    public PhotoPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        paths = new ArrayList<>();
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            String[] paths = bundle.getStringArray("PATHS");
            this.paths.clear();
            if (paths != null) {
                List<String> pathList = Arrays.asList(paths);
                // Copying into a new ArrayList gives a resizable list, whereas the fixed-size
                // Arrays.asList result would reject the clear in onDestroy.
                this.paths = new ArrayList<>(pathList);
            }
            // A missing index defaults to 0, the first page.
            currentItem = bundle.getInt("ARG_CURRENT_ITEM");
        }

        RequestManager requestManager = Glide.with(this);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter();
        adapter.paths = paths;
        adapter.requestManager = requestManager;
        this.pagerAdapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.picker_picker_fragment_image_pager, container, false);
        viewPager = rootView.findViewById(R.id.vp_photos);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setCurrentItem(currentItem);
        // Keeps up to five pages on each side of the current one alive, so nearby images are not
        // reloaded while swiping.
        viewPager.setOffscreenPageLimit(5);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        paths.clear();
        paths = null;
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
    }
}
