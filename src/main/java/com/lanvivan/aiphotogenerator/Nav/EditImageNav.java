/*
 * Loads one photo into a PhotoEditorView and lets the user edit it one tool at a time. onCreate
 * finds the views, builds a PhotoEditorController around the photo view, and wires the buttons to
 * this activity or to small listener classes that are handed this activity. currentTool is the
 * shared state: openTool sets it for panel tools, handleActionClick and onBackPressed read it to
 * apply or drop the open edit, and closePanel resets it to 0. Dialog tools receive
 * photoEditorView.getCurrentBitmap() and return their result through the callback interfaces this
 * class implements. After a new photo is set, onImageChanged refits it.
 */
package com.lanvivan.aiphotogenerator.Nav;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanvivan.aiphotogenerator.R;
import com.lanvivan.aiphotogenerator.function.featuresfoto.sticker.adapter.RecyclerTabLayout;
import com.lanvivan.aiphotogenerator.helputil.view.PhotoEditorView;

import java.util.ArrayList;

import org.wysaid.nativePort.CGENativeLibrary;

import adapters.DegreeAdapter;
import app.beauty.BeautyFragment;
import app.beauty.PhotoEditorFragment;
import app.crop.CropFragment;
import app.degree.DegreeListener;
import app.degree.DegreeSeekBar;
import app.editor.ActionClickListener;
import app.editor.EditorAssetImageLoader;
import app.editor.BitmapLoadTask;
import app.editor.BrushTabClickListener;
import app.editor.CameraPermissionClickListener;
import app.editor.EditImageTask;
import app.editor.EditPanelClickListener;
import app.editor.EditorTask;
import app.editor.EraseTabClickListener;
import app.editor.FilterSeekBarListener;
import app.editor.FilterTypeMap;
import app.editor.MaskTabClickListener;
import app.editor.NavClickListener;
import app.editor.NotchInsetHandler;
import app.editor.OpenEditorDialogListener;
import app.editor.StickerListener;
import app.editor.StickerPagerAdapter;
import app.editor.TouchHandler;
import app.filter.FilterApplier;
import app.instagram.InstagramPresenter;
import app.mosaic.MosaicFragment;
import app.sticker.picker.BitmapCallback;
import app.sticker.picker.CategoryIconAdapter;
import app.sticker.IconSticker;
import app.util.AppUtils;
import androidx.constraintlayout.widget.ConstraintSet;
import base.NavHost;
import app.drawing.MagicBrushAdapter;
import app.drawing.MaskAdapter;
import app.editor.PhotoEditorController;
import text.TextEditorDialogFragment;

/**
 * Photo editor screen. The photo comes as a file path in the "path" extra. The tool bar opens
 * one tool at a time: a panel tool (filter, effect, adjust, brush, sticker, text) is applied with
 * its panel's check button and dropped with its close button or Back; the other tools open their
 * own dialogs, which hand the result back. Save writes the edited photo and opens the final
 * screen.
 */
public class EditImageNav extends NavHost implements FilterApplier, DegreeListener, BitmapCallback, app.crop.BitmapCallback, InstagramPresenter {

    /**
     * Tool-type ordinals of the tool buttons; FilterTypeMap.switchMap turns them into the cases of
     * openTool: 1 filter, 2 effect, 3 adjust, 4 brush, 5 magic brush, 6 sticker, 7 text, 8 crop,
     * 9 square, 10 splash, 11 blur, 12 mosaic, 13 beauty, 14 body.
     */
    public static final int[] TOOL_TYPES = {1, 2, 8, 4, 7, 9, 10, 11, 12, 13, 24, 6, 14, 0};
    /**
     * Parallel to TOOL_TYPES: the loop in onCreate gives button TOOL_IDS[i] the type
     * TOOL_TYPES[i], so toolFilter gets 1 and toolAdjust gets 8. Both arrays hold 14 entries, and
     * a new tool must go in at the same index in each.
     */
    public static final int[] TOOL_IDS = {R.id.toolFilter, R.id.toolEffect, R.id.toolAdjust, R.id.toolBrush, R.id.toolMagicBrush,
            R.id.toolSticker, R.id.toolText, R.id.toolCrop, R.id.toolSquare, R.id.toolSplash, R.id.toolBlur, R.id.toolMosaic,
            R.id.toolBeauty, R.id.toolBody};

    public static int resultCode;

    public PhotoEditorView photoEditorView;
    public PhotoEditorController photoEditor;
    public ConstraintLayout rootLayout;
    public RelativeLayout wrapPhotoView;
    public RelativeLayout loadingView;
    public View toolsPanel;
    public View brushPanel;
    public View adjustPanel;
    public View filterPanel;
    public View stickerPanel;
    public View textPanel;
    public View overlayPanel;
    public View optionsPanel;
    public View filterControls;
    public View effectControls;
    public RecyclerView filterRecyclerView;
    public RecyclerView effectRecyclerView;
    public RecyclerView maskRecyclerView;
    public RecyclerView magicBrushRecyclerView;
    public RecyclerView adjustRecyclerView;
    public SeekBar filterSeekBar;
    public SeekBar effectSeekBar;
    public SeekBar brushSizeSeekBar;
    public SeekBar eraseSizeSeekBar;
    public SeekBar stickerSeekBar;
    public ImageView eraserButton;
    public ImageView undoButton;
    public ImageView redoButton;
    public TextView brushTab;
    public TextView paintTab;
    public TextView maskTab;
    public ViewPager stickerViewPager;
    public RecyclerTabLayout stickerTabLayout;
    public ArrayList filterThumbnails = new ArrayList();
    public ArrayList effectThumbnails = new ArrayList();
    public DegreeAdapter adjustSettings;
    public DegreeSeekBar degreeSeekBar;
    public TextEditorDialogFragment textEditorDialog;
    /**
     * Set to 1 once a tool dialog has put its result into the photo.
     */
    public int currentMode;
    /**
     * The open panel tool (openTool case), 0 when the tool bar shows.
     */
    public int currentTool;
    /**
     * Integer.MIN_VALUE stands for no measurement yet, so the first layout pass counts as a change
     * and the inset is applied once at start.
     */
    public int keyboardHeight = Integer.MIN_VALUE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nav_edit_image);
        // Registered with the native filter library before any filter is set, so the images its
        // filters ask for are loaded through EditorAssetImageLoader.
        CGENativeLibrary.setLoadImageCallback(new EditorAssetImageLoader(this), null);

        rootLayout = findViewById(R.id.rootLayout);
        wrapPhotoView = findViewById(R.id.wrapPhotoView);
        photoEditorView = findViewById(R.id.photoEditorView);
        loadingView = findViewById(R.id.loadingView);
        toolsPanel = findViewById(R.id.toolsPanel);
        optionsPanel = findViewById(R.id.optionsPanel);
        brushPanel = findViewById(R.id.brushPanel);
        adjustPanel = findViewById(R.id.adjustPanel);
        filterPanel = findViewById(R.id.filterPanel);
        stickerPanel = findViewById(R.id.stickerPanel);
        textPanel = findViewById(R.id.textPanel);
        overlayPanel = findViewById(R.id.overlayPanel);
        filterControls = findViewById(R.id.filterControls);
        effectControls = findViewById(R.id.effectControls);
        filterRecyclerView = findViewById(R.id.filterRecyclerView);
        effectRecyclerView = findViewById(R.id.effectRecyclerView);
        maskRecyclerView = findViewById(R.id.maskRecyclerView);
        magicBrushRecyclerView = findViewById(R.id.magicBrushRecyclerView);
        adjustRecyclerView = findViewById(R.id.adjustRecyclerView);
        filterSeekBar = findViewById(R.id.filterSeekBar);
        effectSeekBar = findViewById(R.id.effectSeekBar);
        brushSizeSeekBar = findViewById(R.id.brushSizeSeekBar);
        eraseSizeSeekBar = findViewById(R.id.eraseSizeSeekBar);
        stickerSeekBar = findViewById(R.id.stickerSeekBar);
        eraserButton = findViewById(R.id.eraserButton);
        undoButton = findViewById(R.id.undoButton);
        redoButton = findViewById(R.id.redoButton);
        brushTab = findViewById(R.id.brushTab);
        paintTab = findViewById(R.id.paintTab);
        maskTab = findViewById(R.id.maskTab);
        degreeSeekBar = findViewById(R.id.degreeSeekBar);
        stickerViewPager = findViewById(R.id.stickerViewPager);
        stickerTabLayout = findViewById(R.id.stickerTabLayout);

        // The controller owns brushDrawingView, which the magic brush and mask adapters below
        // take, so it has to be built before them.
        photoEditor = new PhotoEditorController(photoEditorView);
        StickerListener stickerListener = new StickerListener(this);
        // The same StickerListener instance also becomes the scroll listener of degreeSeekBar
        // further down.
        photoEditorView.operationListener = stickerListener;

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        effectRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adjustRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        magicBrushRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        maskRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        magicBrushRecyclerView.setAdapter(new MagicBrushAdapter(this, photoEditor.brushDrawingView));
        maskRecyclerView.setAdapter(new MaskAdapter(this, photoEditor.brushDrawingView));
        // Kept in a field because openTool replaces it with a fresh adapter each time Adjust
        // opens; this first one only fills the list until then.
        adjustSettings = new DegreeAdapter(this, this);
        adjustRecyclerView.setAdapter(adjustSettings);
        degreeSeekBar.setScrollingListener(stickerListener);

        // One listener class serves all five bars; the number tells it which bar it is attached to
        // (2 filter, 3 effect, 0 brush size, 4 erase size, 1 sticker).
        filterSeekBar.setOnSeekBarChangeListener(new FilterSeekBarListener(this, 2));
        effectSeekBar.setOnSeekBarChangeListener(new FilterSeekBarListener(this, 3));
        brushSizeSeekBar.setOnSeekBarChangeListener(new FilterSeekBarListener(this, 0));
        eraseSizeSeekBar.setOnSeekBarChangeListener(new FilterSeekBarListener(this, 4));
        stickerSeekBar.setOnSeekBarChangeListener(new FilterSeekBarListener(this, 1));

        paintTab.setOnClickListener(view -> selectPaintTab());
        brushTab.setOnClickListener(new BrushTabClickListener(this));
        maskTab.setOnClickListener(new MaskTabClickListener(this));
        eraserButton.setOnClickListener(new EraseTabClickListener(this));
        // Undo and redo act on the controller; their buttons are shown by showBrushPanel and
        // hidden again when Back leaves a brush tool.
        undoButton.setOnClickListener(view -> photoEditor.undo());
        redoButton.setOnClickListener(view -> photoEditor.redo());

        // A touch listener rather than a click listener, so TouchHandler receives press and
        // release as separate events.
        findViewById(R.id.compare).setOnTouchListener(new TouchHandler(this, 0));
        // Save goes through a permission check first; onRequestPermissionsResult replays this
        // click once every requested permission is granted.
        findViewById(R.id.save).setOnClickListener(new CameraPermissionClickListener(this));
        findViewById(R.id.addNewText).setOnClickListener(new OpenEditorDialogListener(this));
        findViewById(R.id.optionsClose).setOnClickListener(new EditPanelClickListener(this));
        // More hides the tool bar at once, without a slide, and shows the options panel;
        // optionsClose, or Back with no panel tool open, closes it through EditPanelClickListener.
        findViewById(R.id.toolMore).setOnClickListener(view -> {
            slideDown(toolsPanel);
            optionsPanel.setVisibility(View.VISIBLE);
        });
        // The close buttons share one NavClickListener and the check buttons share one
        // ActionClickListener, so every panel closes or applies by the same path, which branches
        // on currentTool.
        NavClickListener navClickListener = new NavClickListener(this);
        ActionClickListener actionClickListener = new ActionClickListener(this);
        int[] closeIds = {R.id.back, R.id.filterClose, R.id.effectClose, R.id.adjustClose, R.id.brushClose, R.id.stickerClose, R.id.textClose};
        for (int id : closeIds) {
            findViewById(id).setOnClickListener(navClickListener);
        }
        int[] applyIds = {R.id.filterApply, R.id.effectApply, R.id.adjustApply, R.id.brushApply, R.id.stickerApply, R.id.textApply};
        for (int id : applyIds) {
            findViewById(id).setOnClickListener(actionClickListener);
        }
        for (int i = 0; i < TOOL_IDS.length; i++) {
            // Copied into a final local so that each lambda captures its own type and not the loop
            // variable.
            final int toolType = TOOL_TYPES[i];
            findViewById(TOOL_IDS[i]).setOnClickListener(view -> openTool(toolType));
        }

        // The pager adapter doubles as the tab adapter's dataSource. The tab adapter's context and
        // dataSource are set before setUpWithAdapter hands it to the tab layout.
        StickerPagerAdapter stickerPagerAdapter = new StickerPagerAdapter(this, 1);
        stickerViewPager.setAdapter(stickerPagerAdapter);
        CategoryIconAdapter categoryIconAdapter = new CategoryIconAdapter(stickerViewPager, 1);
        categoryIconAdapter.context = this;
        categoryIconAdapter.dataSource = stickerPagerAdapter;
        stickerTabLayout.setUpWithAdapter(categoryIconAdapter);

        // Keyboard height, measured from the visible part of the window; zero or less when the
        // keyboard is hidden.
        final View content = findViewById(android.R.id.content);
        // Runs on every layout pass of the content view, but only a changed height builds a
        // NotchInsetHandler. Example: a 2340 px tall screen whose visible frame ends at 1500 gives
        // 840. Closing the keyboard brings a new value, so the inset is applied again.
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            content.getWindowVisibleDisplayFrame(visible);
            Point screen = new Point();
            getWindowManager().getDefaultDisplay().getSize(screen);
            int height = screen.y - visible.bottom;
            if (height != keyboardHeight) {
                keyboardHeight = height;
                new NotchInsetHandler(this, 1).applyNotchInset(height);
            }
        });

        // Panels start hidden; they are slid out of sight first and made opaque after.
        Handler handler = new Handler();
        // Posted instead of run here, so both wait until onCreate has returned, and they run in
        // the order they were posted.
        handler.post(new EditorTask(this, 1));
        handler.post(new EditorTask(this, 2));

        String path = getIntent().getStringExtra("path");
        if (path != null) {
            // The path is the task's only argument; without the extra no task is started.
            new EditImageTask(this, 2).execute(new String[]{path});
        }
    }

    /**
     * Looks up the button's type in FilterTypeMap.switchMap and opens that tool. Cases 1 to 7
     * record the tool in currentTool, which apply, close and Back read later. Cases 8 to 14 open a
     * dialog or start a task and leave currentTool as it was. A value that matches no case does
     * nothing.
     */
    public void openTool(int toolType) {
        switch (FilterTypeMap.switchMap[toolType]) {
            case 1:
                currentTool = 1;
                // For filter and effect this method slides no panel; it only sets currentTool and
                // starts the EditImageTask variant.
                new EditImageTask(this, 1).execute();
                return;
            case 2:
                currentTool = 2;
                new EditImageTask(this, 0).execute();
                return;
            case 3:
                currentTool = 3;
                // A new adapter replaces the old one each time Adjust opens, and the degree bar is
                // put back to 0 before the panel slides in.
                adjustSettings = new DegreeAdapter(this, this);
                adjustRecyclerView.setAdapter(adjustSettings);
                degreeSeekBar.setCurrentDegrees(0);
                slideDown(toolsPanel);
                slideUp(adjustPanel);
                return;
            case 4:
                currentTool = 4;
                showBrushPanel();
                selectPaintTab();
                return;
            case 5:
                currentTool = 5;
                showBrushPanel();
                // Both brush tools share the brush panel. Brush selects the paint tab directly,
                // while Magic Brush simulates a tap on brushTab so its BrushTabClickListener runs
                // as if the user had tapped it.
                brushTab.performClick();
                return;
            case 6:
                currentTool = 6;
                slideDown(toolsPanel);
                slideUp(stickerPanel);
                return;
            case 7:
                currentTool = 7;
                slideDown(toolsPanel);
                slideUp(textPanel);
                return;
            case 8: {
                CropFragment cropFragment = new CropFragment();
                // Each dialog tool gets the photo as it stands now. Crop hands its result back
                // through onBitmapLoaded.
                cropFragment.sourceBitmap = photoEditorView.getCurrentBitmap();
                cropFragment.callback = this;
                cropFragment.show(getSupportFragmentManager(), "CropFragment");
                return;
            }
            case 9:
                new EditImageTask(this, 5).execute();
                return;
            case 10:
                // Splash and Blur share BitmapLoadTask; only the flag tells them apart.
                new BitmapLoadTask(this, true).execute();
                return;
            case 11:
                new BitmapLoadTask(this, false).execute();
                return;
            case 12: {
                MosaicFragment mosaicFragment = new MosaicFragment();
                mosaicFragment.foregroundBitmap = photoEditorView.getCurrentBitmap();
                mosaicFragment.host = this;
                mosaicFragment.show(getSupportFragmentManager(), "MosaicFragment");
                return;
            }
            case 13: {
                BeautyFragment beautyFragment = new BeautyFragment();
                beautyFragment.sourceBitmap = photoEditorView.getCurrentBitmap();
                beautyFragment.host = this;
                beautyFragment.show(getSupportFragmentManager(), "BeautyFragment");
                return;
            }
            case 14: {
                PhotoEditorFragment photoEditorFragment = new PhotoEditorFragment();
                photoEditorFragment.originalBitmap = photoEditorView.getCurrentBitmap();
                photoEditorFragment.listener = this;
                photoEditorFragment.show(getSupportFragmentManager(), "PhotoEditorFragment");
                return;
            }
        }
    }

    /**
     * Brush mode: the undo, redo and eraser buttons show and the photo sits above the brush
     * panel, so all of it can be drawn on.
     */
    public void showBrushPanel() {
        undoButton.setVisibility(View.VISIBLE);
        redoButton.setVisibility(View.VISIBLE);
        eraserButton.setVisibility(View.VISIBLE);
        slideDown(toolsPanel);
        slideUp(brushPanel);
        pinPhotoAbove(brushPanel);
    }

    /**
     * Switches the brush panel to plain painting. Only the size bar shows, the paint tab gets the
     * accent color and underline while the other two tabs are reset, and the brush view enters
     * draw mode 1 with brush drawing on.
     */
    public void selectPaintTab() {
        brushSizeSeekBar.setVisibility(View.VISIBLE);
        maskRecyclerView.setVisibility(View.GONE);
        eraseSizeSeekBar.setVisibility(View.GONE);
        magicBrushRecyclerView.setVisibility(View.GONE);
        eraserButton.setImageResource(R.drawable.erase);
        paintTab.setBackground(getResources().getDrawable(R.drawable.border_bottom));
        paintTab.setTextColor(getResources().getColor(R.color.colorAccent));
        brushTab.setBackgroundResource(0);
        brushTab.setTextColor(getResources().getColor(R.color.white));
        maskTab.setBackgroundResource(0);
        maskTab.setTextColor(getResources().getColor(R.color.white));
        photoEditor.brushDrawingView.setDrawMode(1);
        photoEditor.setBrushDrawingMode(true);
        // Sets the size to 20 each time the tab is chosen; SeekBar calls the size listener only
        // when this actually changes the value.
        brushSizeSeekBar.setProgress(20);
    }

    /**
     * Pins the photo between the top bar space and the given bottom panel, then refits it.
     */
    public void pinPhotoAbove(View panel) {
        ConstraintSet constraintSet = new ConstraintSet();
        // clone copies the layout's current constraints, so applying the set changes only the four
        // sides connected here.
        constraintSet.clone(rootLayout);
        // The top margin depends on the stored is_purchased flag: 0 when it is set, otherwise 50
        // dp converted to pixels. Anchor 3 is ConstraintSet.TOP.
        if (getApplicationContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).getBoolean("is_purchased", false)) {
            constraintSet.connect(wrapPhotoView.getId(), 3, rootLayout.getId(), 3, 0);
        } else {
            constraintSet.connect(wrapPhotoView.getId(), 3, rootLayout.getId(), 3, AppUtils.dpToPx(getApplicationContext(), 50));
        }
        constraintSet.connect(wrapPhotoView.getId(), ConstraintSet.LEFT, rootLayout.getId(), ConstraintSet.LEFT, 0);
        constraintSet.connect(wrapPhotoView.getId(), ConstraintSet.BOTTOM, panel.getId(), ConstraintSet.TOP, 0);
        constraintSet.connect(wrapPhotoView.getId(), ConstraintSet.RIGHT, rootLayout.getId(), ConstraintSet.RIGHT, 0);
        constraintSet.applyTo(rootLayout);
        // The photo area changes size, so the photo is refitted once the new constraints have been
        // laid out.
        onImageChanged();
    }

    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        // The view starts one full height below its place and animates back over 200 ms; a view
        // not yet laid out has height 0 and simply appears.
        view.setTranslationY(view.getHeight());
        view.animate().translationY(0.0f).setDuration(200L).start();
    }

    public void slideDown(View view) {
        // A slide still running is cancelled first, or it would keep moving the hidden view.
        // INVISIBLE rather than GONE keeps the view's size and place, so slideUp has a height to
        // start from, and constraints tied to the view, as in pinPhotoAbove(toolsPanel), still
        // hold.
        view.animate().cancel();
        view.setTranslationY(0.0f);
        view.setVisibility(View.INVISIBLE);
    }

    public void setLoading(boolean loading) {
        if (loading) {
            // FLAG_NOT_TOUCHABLE makes the whole window ignore touches while the loading view
            // shows. Every setLoading(true) needs a later setLoading(false), or the screen stays
            // untouchable.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Refits the photo view to the new photo once the photo area has its size.
     */
    public void onImageChanged() {
        // If the area already has a height, the refit is posted to run after the current work;
        // otherwise it waits for the first layout pass that gives the area a height.
        if (wrapPhotoView.getHeight() > 0) {
            wrapPhotoView.post(new EditorTask(this, 3));
            return;
        }
        wrapPhotoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (wrapPhotoView.getHeight() > 0) {
                    // Removed before posting, so this listener fires once. Each call made before
                    // layout adds its own listener, and so its own refit.
                    wrapPhotoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    wrapPhotoView.post(new EditorTask(EditImageNav.this, 3));
                }
            }
        });
    }

    /**
     * Closes the open panel and shows the tool bar again.
     */
    public void closePanel() {
        // Filter uses filterPanel but Effect uses overlayPanel, and the two brush tools share
        // brushPanel. With currentTool 0 or any other value no panel is hidden, but the tool bar
        // still slides up and currentTool ends at 0.
        switch (currentTool) {
            case 1:
                slideDown(filterPanel);
                break;
            case 2:
                slideDown(overlayPanel);
                break;
            case 3:
                slideDown(adjustPanel);
                break;
            case 4:
            case 5:
                slideDown(brushPanel);
                break;
            case 6:
                slideDown(stickerPanel);
                break;
            case 7:
                slideDown(textPanel);
                break;
        }
        slideUp(toolsPanel);
        currentTool = 0;
    }

    /**
     * Check button of a panel: the open tool's edit becomes part of the photo.
     */
    public void handleActionClick() {
        // With currentTool 0 or any value outside 1 to 7 the check button does nothing.
        switch (currentTool) {
            case 1:
            case 2:
            case 3:
                // The apply task is started and the panel is closed right away, without waiting
                // for the task.
                new EditImageTask(this, 3).execute();
                closePanel();
                return;
            case 4:
            case 5:
                // EditorTask leaves brush mode and shows the tool bar itself.
                currentTool = 0;
                // currentTool was cleared before the post, so a second check tap or Back press
                // meanwhile does not run the brush cases again.
                setLoading(true);
                wrapPhotoView.post(new EditorTask(this, 0));
                return;
            case 6:
            case 7:
                stickerSeekBar.setVisibility(View.GONE);
                photoEditorView.setHandlingSticker(null);
                new EditImageTask(this, 4).execute();
                closePanel();
                return;
        }
    }

    /**
     * Back arrow and the close buttons of the panels.
     */
    public static void handleNavClick(EditImageNav nav) {
        // Close buttons and the back arrow take the same path as the system Back key, so an open
        // panel is dropped the same way from either.
        nav.onBackPressed();
    }

    /**
     * Drops the open tool's unapplied edit and closes its panel; with no panel open, leaves.
     */
    @Override
    public void onBackPressed() {
        switch (currentTool) {
            case 1:
            case 2:
            case 3:
                // For filter, effect and adjust, the previewed filter is replaced on the photo
                // view before the panel closes.
                photoEditorView.setFilterEffect("");
                closePanel();
                return;
            case 4:
            case 5:
                // Leaving a brush tool undoes showBrushPanel: drawing stops, unapplied strokes are
                // cleared, the brush-only buttons hide, and the photo is pinned back above the
                // tool bar that closePanel has just slid up.
                photoEditor.setBrushDrawingMode(false);
                photoEditor.clearBrushDrawing();
                undoButton.setVisibility(View.GONE);
                redoButton.setVisibility(View.GONE);
                eraserButton.setVisibility(View.GONE);
                closePanel();
                pinPhotoAbove(toolsPanel);
                return;
            case 6:
            case 7:
                stickerSeekBar.setVisibility(View.GONE);
                photoEditorView.setHandlingSticker(null);
                // Every sticker still on the view is removed, not only the selected one.
                photoEditorView.getStickers().clear();
                photoEditorView.invalidate();
                closePanel();
                return;
        }
        // With no panel tool open, Back first closes the options panel if it shows, and only
        // otherwise falls through to the default handling.
        if (optionsPanel.getVisibility() == View.VISIBLE) {
            new EditPanelClickListener(this).onClick(optionsPanel);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void applyFilter(String filter) {
        // Preview only: the filter stays on the view until the check button or Back handles the
        // open tool.
        photoEditorView.setFilterEffect(filter);
    }

    /**
     * A sticker picked from the sticker pages is added over the photo.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // A null bitmap from the picker adds no sticker.
        if (bitmap == null) {
            return;
        }
        photoEditorView.addSticker(new IconSticker(this, 0, new BitmapDrawable(getResources(), bitmap)));
    }

    /**
     * The cropped photo.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // The source is replaced before onImageChanged, so the refit works from the cropped size.
        photoEditorView.setImageSource(bitmap);
        currentMode = 1;
        onImageChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. An empty result, which Android returns when the request
        // is interrupted, is ignored.
        if (requestCode != 1 || grantResults.length == 0) {
            return;
        }
        // One denied permission is enough to stop. With all granted, the save click is replayed
        // with a null view.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        new CameraPermissionClickListener(this).onClick(null);
    }
}
