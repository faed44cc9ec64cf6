/*
 * Shows a grid photo picker with a folder-choosing popup and an optional camera cell. onCreate
 * reads the arguments and builds the photo and folder adapters over one shared folder list. It
 * then attaches an observer to a photo loader held in an activity-scoped view model. onCreateView
 * wires up the grid, the popup and the listeners. launchCamera starts a capture with request code
 * 1; onActivityResult handles that code by scanning the new file and putting it first in folder 0,
 * with the photo path kept across state saves through cameraHelper.
 */
package app.picker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lanvivan.aiphotogenerator.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import loader.LoaderObserver;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;

import androidx.fragment.app.FragmentActivity;
import activity.PopupItemClickListener;

import options.LoaderOptions;

import popup.PopupDismissListener;

import androidx.appcompat.widget.ListPopupWindow;

import loader.PhotoLoader;
import loader.PhotoLoaderViewModel;

import androidx.lifecycle.ViewModelProvider;


import adapter.FolderAdapter;
import adapter.PhotoPickerAdapter;

import request.ActivityLaunchRequest;

import model.PhotoFolder;
import model.PhotoItem;

import camera.CameraHelper;

import gallery.PhotoLoaderCallbacks;

import androidx.collection.SparseArrayCompat;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class PhotoPickerFragment extends Fragment {

    /**
     * Scroll speed, in pixels per scroll event, above which PickerScrollListener pauses image
     * requests.
     */
    public final int hideThreshold;
    public RequestManager glideManager;
    public ListPopupWindow folderPopup;
    /**
     * Holds PhotoFolder entries, which is how every reader casts them. The same list instance is
     * given to photoAdapter and folderAdapter, so changes show in both. It becomes null in
     * onDestroy.
     */
    public ArrayList selectedItems;
    public PhotoPickerAdapter photoAdapter;
    public FolderAdapter folderAdapter;
    /**
     * Grid span count, read from the "column" argument with a default of 3; it is also the divisor
     * for the adapter's image size.
     */
    public int columnCount;
    // 相机处理类
    public CameraHelper cameraHelper;
    /**
     * Paths from the "origin" argument, possibly null; they are copied into the adapter's
     * originalPhotos when present.
     */
    public ArrayList originPaths;

    public PhotoPickerFragment() {

        super();

        hideThreshold = 30;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Request code 1 matches the one launchCamera passes. Other codes and cancelled captures
        // are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            if (cameraHelper == null) {
                cameraHelper = new CameraHelper(getActivity());
            }

            CameraHelper helper = cameraHelper;

            // Let the media scanner index the new photo.
            Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            // The broadcast goes out only when a path was recorded; a null or empty path skips the
            // scan.
            if (!TextUtils.isEmpty(helper.photoPath)) {
                scanIntent.setData(Uri.fromFile(new File(helper.photoPath)));
                helper.context.sendBroadcast(scanIntent);
            }

            // With no folders loaded there is nowhere to show the photo, so only the scan runs.
            if (selectedItems.size() > 0) {

                String photoPath = cameraHelper.photoPath;
                PhotoFolder indexFolder = (PhotoFolder) selectedItems.get(0);
                // The photo goes to the front of folder 0 so it is listed first. Its id is the
                // path's hashCode, so two captures saved at the same path share an id.
                indexFolder.photos.add(0, new PhotoItem(photoPath.hashCode(), photoPath));
                indexFolder.coverPath = photoPath;
                photoAdapter.refresh();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Keeps this instance across configuration changes, so the adapters and cameraHelper
        // survive activity recreation.
        setRetainInstance(true);

        glideManager = Glide.with(this);
        selectedItems = new ArrayList<>();

        // getArguments() must be non-null, since every option is read from it; "column" defaults
        // to 3 and "camera" to true.
        originPaths = getArguments().getStringArrayList("origin");
        columnCount = getArguments().getInt("column", 3);

        boolean showCamera = getArguments().getBoolean("camera", true);

        Context context = getActivity();
        RequestManager requestManager = glideManager;
        ArrayList folders = selectedItems;
        ArrayList origins = originPaths;
        int columns = columnCount;
        PhotoPickerAdapter adapter = new PhotoPickerAdapter();
        adapter.currentFolderIndex = 0;
        adapter.folders = new ArrayList<>();
        adapter.originalPhotos = new ArrayList<>();
        adapter.itemClickListener = null;
        adapter.onCameraClickListener = null;
        adapter.showCamera = true;
        adapter.folders = folders;
        adapter.requestManager = requestManager;
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
        // This first size assumes three columns and is overwritten below by width divided by
        // columnCount. For example, 1080 px over 4 columns gives 270 px per cell.
        adapter.imageSize = metrics.widthPixels / 3;
        DisplayMetrics columnMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(columnMetrics);
        adapter.imageSize = columnMetrics.widthPixels / columns;
        // The adapter gets a fresh list with the origin paths copied in, so later changes to
        // originPaths do not reach it.
        ArrayList originals = adapter.originalPhotos = new ArrayList<>();
        if (origins != null) {
            originals.addAll(origins);
        }
        photoAdapter = adapter;
        // Replaces the true set above with the "camera" argument.
        adapter.showCamera = showCamera;

        FolderAdapter folderList = new FolderAdapter();
        // Shares the same folder list instance as photoAdapter.
        folderList.folders = selectedItems;
        folderList.requestManager = glideManager;
        folderAdapter = folderList;

        Bundle bundle = new Bundle();
        // A missing "gif" argument reads as false.
        bundle.putBoolean("SHOW_GIF", getArguments().getBoolean("gif"));

        int loaderId = 0;

        FragmentActivity activity = getActivity();
        ActivityLaunchRequest requestCompat = new ActivityLaunchRequest(this, 5);
        ViewModelStore store = activity.getViewModelStore();
        ViewModelProvider.Factory factory = PhotoLoaderViewModel.FACTORY;
        PhotoLoaderViewModel viewModel =
                new ViewModelProvider(store, factory).get(PhotoLoaderViewModel.class);
        LoaderOptions callbacks = new LoaderOptions(4);
        callbacks.activity = activity;
        callbacks.callback = requestCompat;
        // Refuses to start while another loader is being created, and refuses calls made off the
        // main thread.
        if (viewModel.creatingLoader) {
            throw new IllegalStateException("Called while creating a loader");
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("initLoader must be called on the main thread");
        }
        // Reuse the existing loader if there is one, otherwise create it, then attach the observer.
        SparseArrayCompat loaders = viewModel.loaders;
        // Loader id 0 lives in a view model scoped to the activity's store, so a recreated
        // fragment finds the loader built earlier.
        PhotoLoader info = (PhotoLoader) loaders.get(loaderId, null);
        if (info == null) {
            PhotoLoader created;
            try {
                viewModel.creatingLoader = true;
                boolean showGif = bundle.getBoolean("SHOW_GIF", false);
                PhotoLoaderCallbacks photoLoader = new PhotoLoaderCallbacks(activity, showGif);
                // The check is on the class, not the instance, so it gives the same answer on
                // every call.
                if (PhotoLoaderCallbacks.class.isMemberClass()
                        && !Modifier.isStatic(PhotoLoaderCallbacks.class.getModifiers())) {
                    String message = "Object returned from onCreateLoader must not be a non-static inner member class: "
                            + photoLoader;
                    throw new IllegalArgumentException(message);
                }
                created = new PhotoLoader(bundle, photoLoader);
                loaders.put(loaderId, created);
            } finally {
                // Cleared in finally so that a failure during creation does not leave the view
                // model rejecting every later call.
                viewModel.creatingLoader = false;
            }
            PhotoLoaderCallbacks loader = created.loader;
            LoaderObserver observer = new LoaderObserver(loader, callbacks);
            // The new observer is registered with the activity as lifecycle owner before the
            // previous one is removed. It is then recorded so the next attach can remove it.
            created.observe(activity, observer);
            LoaderObserver previous = created.observer;
            if (previous != null) {
                created.removeObserver(previous);
            }
            created.lifecycleOwner = activity;
            created.observer = observer;
        } else {
            // The reused loader goes through the same attach steps, so it gets an observer bound
            // to the current activity and callbacks.
            PhotoLoaderCallbacks loader = info.loader;
            LoaderObserver observer = new LoaderObserver(loader, callbacks);
            info.observe(activity, observer);
            LoaderObserver previous = info.observer;
            if (previous != null) {
                info.removeObserver(previous);
            }
            info.lifecycleOwner = activity;
            info.observer = observer;
        }

        FragmentActivity current = getActivity();
        // Replaces any existing helper with one bound to the current activity. onSaveInstanceState
        // reads from it, so it must exist before state is saved.
        cameraHelper = new CameraHelper(current);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_picker, container, false);

        RecyclerView recyclerView = root.findViewById(R.id.rv_photos);

        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL);

        // Move items between spans to fill gaps.
        layoutManager.assertNotInLayoutOrScroll(null);
        // The assert above throws if this runs during a layout or scroll pass. The strategy is
        // changed, and a layout requested, only when it differs.
        if (StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS != layoutManager.getGapStrategy()) {
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            layoutManager.requestLayout();
        }

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(photoAdapter);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        LinearLayout wrapFolder = root.findViewById(R.id.wrap_folder);

        ImageView directIcon = root.findViewById(R.id.directIcon);

        TextView folder = root.findViewById(R.id.folder);

        // A new popup is built with each view; FolderToggleListener and updatePopupHeight reach it
        // through this field.
        folderPopup = new ListPopupWindow(getActivity());

        folderPopup.setOnDismissListener(new PopupDismissListener(directIcon, 1));

        folderPopup.setWidth(ListPopupWindow.MATCH_PARENT);

        folderPopup.setAnchorView(wrapFolder);

        folderPopup.setAdapter(folderAdapter);

        folderPopup.setModal(true);

        folderPopup.setDropDownGravity(Gravity.BOTTOM);

        // Item clicks go to PopupItemClickListener, which is given this fragment and the folder
        // title view.
        folderPopup.setOnItemClickListener(new PopupItemClickListener(this, 1, folder));

        photoAdapter.onCameraClickListener = new CameraClickListener(this);

        wrapFolder.setOnClickListener(new FolderToggleListener(this, directIcon));

        // Type 0 makes the listener treat its target as this fragment and pause or resume image
        // loading by scroll speed.
        recyclerView.addOnScrollListener(new PickerScrollListener(this, 0));

        return root;
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();

        // The guard makes a second destroy do nothing, since the list is set to null below.
        if (selectedItems != null) {

            for (Iterator iterator = selectedItems.iterator(); iterator.hasNext(); ) {

                PhotoFolder folder = (PhotoFolder) iterator.next();

                // Each folder's path list and photo list are emptied before the folder list itself
                // is cleared and released.
                folder.getPhotoPaths().clear();
                folder.photos.clear();
            }

            selectedItems.clear();
            selectedItems = null;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Any request code reaches this method. Only the first result is checked, and an empty
        // result array launches nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            launchCamera();
        }
    }

    @Override
    public final void onResume() {

        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {

        // Relies on the cameraHelper created in onCreate; a null path is not saved.
        String currentPhotoPath = cameraHelper.photoPath;

        if (currentPhotoPath != null) {

            outState.putString("mCurrentPhotoPath", currentPhotoPath);
        }
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {

        // Restores the path saved above, so a capture result that arrives after recreation still
        // finds its file in onActivityResult.
        if (savedInstanceState != null && savedInstanceState.containsKey("mCurrentPhotoPath")) {
            cameraHelper.photoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }

        super.onViewStateRestored(savedInstanceState);
    }

    public final void updatePopupHeight() {

        if (folderAdapter != null) {

            int folderCount = folderAdapter.folders.size();

            final int maxCount = 4;

            // At most four rows are shown. For example, 6 folders with 120 px rows give 4 × 120 =
            // 480 px, 2 folders give 240 px, and no folders give 0.
            int visibleCount = folderCount >= maxCount ? maxCount : folderCount;

            if (folderPopup != null) {
                int height = getResources()
                        .getDimensionPixelOffset(R.dimen.__picker_item_directory_height) * visibleCount;
                // Among negative heights, only WRAP_CONTENT (-2) and MATCH_PARENT (-1) pass this
                // check.
                if (height < 0 && -2 != height && -1 != height) {
                    throw new IllegalArgumentException("Invalid height. Must be a positive value, MATCH_PARENT, or WRAP_CONTENT.");
                }
                folderPopup.setHeight(height);
            }
        }
    }

    public final void launchCamera() {

        try {

            // createCaptureIntent may throw IOException, which is printed.
            // ActivityNotFoundException, raised when no activity handles the intent, is logged. In
            // either case nothing launches and no result arrives.
            Intent intent = cameraHelper.createCaptureIntent();
            startActivityForResult(intent, 1);

        } catch (IOException e) {

            e.printStackTrace();

        } catch (ActivityNotFoundException e) {

            Log.e("PhotoPickerFragment", "No Activity Found to handle Intent", e);
        }
    }
}
