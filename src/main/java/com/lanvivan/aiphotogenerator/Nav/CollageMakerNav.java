/*
 * Runs the collage editor: onCreate loads the chosen photo paths, picks the first layout for their
 * count, wires listeners and posts three load tasks plus the tool bar's slide-in. Each tool opens
 * one panel through openPanel, which records currentMode and swaps the main panel for the tool's
 * panel; closePanel reverses it. Layout, padding, radian, ratio, background, piece drawables and
 * sticker count are snapshotted at start or when a panel opens, and Back restores them, undoing
 * unsaved panel changes. Selecting a piece swaps the tool bar for the piece options bar.
 */
package com.lanvivan.aiphotogenerator.Nav;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanvivan.aiphotogenerator.R;
import com.lanvivan.aiphotogenerator.function.featuresfoto.picker.PhotoPickerActivity;
import com.lanvivan.aiphotogenerator.function.featuresfoto.puzzle.PuzzleView;
import com.lanvivan.aiphotogenerator.function.featuresfoto.sticker.adapter.RecyclerTabLayout;

import org.wysaid.nativePort.CGENativeLibrary;

import java.util.ArrayList;
import java.util.List;

import app.editor.AssetImageLoader;
import app.editor.CollageClickListener;
import app.editor.CollageLoadTask;
import app.editor.CollageSeekListener;
import app.editor.CollageStickerCallbacks;
import app.editor.CollageTask;
import app.editor.FinishClickListener;
import app.editor.HideBarClickListener;
import app.editor.OpenStickerDialogListener;
import app.editor.PuzzleSaveClickListener;
import app.editor.StickerPagerAdapter;
import app.filter.FilterApplier;
import app.filter.FilterHost;
import app.sticker.picker.BitmapCallback;
import app.sticker.picker.CategoryIconAdapter;
import app.sticker.IconSticker;
import background.ImageHolder;
import background.PieceAdapter;
import puzzle.PuzzleLayout;
import puzzle.PuzzleOptionAdapter;
import puzzle.PuzzlePiece;

/**
 * The collage screen: the chosen photos (extra "KEY_DATA_RESULT") fill a layout; panels change
 * layout, border, ratio, background, filters, stickers and text; a selected piece can be filtered
 * or replaced; Save writes the collage and opens the result screen.
 */
public class CollageMakerNav extends base.NavHost implements FilterApplier, FilterHost, BitmapCallback, PuzzleView.OnPieceSelectedListener {
    /**
     * Request code for the single-photo picker; onActivityResult matches it.
     */
    public static final int REQUEST_REPLACE = 1002;
    /**
     * Values of currentMode; openPanel and openFilterPanel set them and closePanel resets to
     * MODE_NONE.
     */
    public static final int MODE_NONE = 0, MODE_LAYOUT = 1, MODE_BACKGROUND = 2, MODE_FILTER = 3, MODE_STICKER = 4, MODE_TEXT = 5;
    /**
     * Solid background colours for colorList, one row each.
     */
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3, 0xFF00BCD4, 0xFF4CAF50, 0xFFFFEB3B, 0xFFFF9800, 0xFF795548};
    /**
     * Drawable ids, stored in ImageHolder.color with isResource set.
     */
    public static final int[] GRADIENTS = {R.drawable.gradient_1, R.drawable.gradient_2, R.drawable.gradient_3, R.drawable.gradient_4, R.drawable.gradient_5, R.drawable.gradient_6, R.drawable.gradient_7, R.drawable.gradient_10, R.drawable.gradient_11, R.drawable.gradient_13, R.drawable.gradient_14, R.drawable.gradient_16, R.drawable.gradient_17, R.drawable.gradient_18};

    public PuzzleView puzzleView;
    public PuzzleLayout puzzleLayout;
    public ArrayList imagePaths;
    public ArrayList pendingLoaders = new ArrayList();
    /**
     * Screen width in pixels, at least 1.
     */
    public int targetSize;
    /**
     * Each piece's drawable in piece order, taken when the filter panel opens so Back can put them
     * back.
     */
    public ArrayList pieceDrawables = new ArrayList();
    public ArrayList filterThumbnails = new ArrayList();
    public RecyclerView filterList, blurList, radianList, colorList, layoutList, ratioList;
    public TextView blurTab, radianTab, colorTab, layoutTab, borderTab, ratioTab;
    public View colorPanel, mainPanel, filterPanel, backgroundPanel, layoutPanel, stickerEditPanel, stickerListPanel, textPanel, textLayer, stickerOptions, stickerMenu, textToolsLayout, toolsLayout, puzzleToolsLayout, optionsLayout, actionsLayout, settingsLayout, bottomPanel, loadingView;
    public SeekBar stickerAlphaBar, borderBar, radiusBar;
    public ViewPager stickerPager;
    public RecyclerTabLayout stickerTabs;
    public text.TextEditorDialogFragment textEditorDialog;
    /**
     * Background to restore on Back from the background panel.
     */
    public ImageHolder backgroundHolder = new ImageHolder();
    public PuzzleOptionAdapter layoutAdapter, ratioAdapter;
    public int saveState, currentMode;
    /**
     * Layout settings restored on Back from the layout panel; first read in onCreate.
     */
    public float pieceRadian, piecePadding, aspectRatio;
    // Stickers present when the sticker or text panel opened; closing it drops the newer ones.
    public int stickerCountAtOpen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nav_collage_maker);
        imagePaths = getIntent().getStringArrayListExtra("KEY_DATA_RESULT");
        // Without the extra, an empty list is used so the size reads below stay valid.
        if (imagePaths == null) {
            imagePaths = new ArrayList();
        }
        targetSize = Math.max(1, getResources().getDisplayMetrics().widthPixels);

        puzzleView = findViewById(R.id.puzzleView);
        mainPanel = findViewById(R.id.mainPanel);
        toolsLayout = findViewById(R.id.toolsLayout);
        optionsLayout = findViewById(R.id.optionsLayout);
        puzzleToolsLayout = findViewById(R.id.puzzleToolsLayout);
        layoutPanel = findViewById(R.id.layoutPanel);
        settingsLayout = findViewById(R.id.settingsLayout);
        actionsLayout = findViewById(R.id.actionsLayout);
        backgroundPanel = findViewById(R.id.backgroundPanel);
        colorPanel = findViewById(R.id.colorPanel);
        filterPanel = findViewById(R.id.filterPanel);
        stickerListPanel = findViewById(R.id.stickerListPanel);
        stickerEditPanel = findViewById(R.id.stickerEditPanel);
        stickerOptions = findViewById(R.id.stickerOptions);
        stickerMenu = findViewById(R.id.stickerMenu);
        textPanel = findViewById(R.id.textPanel);
        textToolsLayout = findViewById(R.id.textToolsLayout);
        textLayer = findViewById(R.id.textLayer);
        bottomPanel = findViewById(R.id.bottomPanel);
        loadingView = findViewById(R.id.loadingView);
        filterList = findViewById(R.id.filterList);
        blurList = findViewById(R.id.blurList);
        radianList = findViewById(R.id.radianList);
        colorList = findViewById(R.id.colorList);
        layoutList = findViewById(R.id.layoutList);
        ratioList = findViewById(R.id.ratioList);
        blurTab = findViewById(R.id.tv_blur);
        radianTab = findViewById(R.id.tv_radian);
        colorTab = findViewById(R.id.tv_color);
        layoutTab = findViewById(R.id.tv_change_layout);
        borderTab = findViewById(R.id.tv_change_border);
        ratioTab = findViewById(R.id.tv_change_ratio);
        stickerAlphaBar = findViewById(R.id.stickerAlphaBar);
        borderBar = findViewById(R.id.sk_border);
        radiusBar = findViewById(R.id.sk_border_radius);
        stickerPager = findViewById(R.id.stickerPager);
        stickerTabs = findViewById(R.id.stickerTabs);

        List<PuzzleLayout> layouts = PuzzleLayout.getLayouts(imagePaths.size());
        // The first layout for the photo count is also the layout Back restores.
        puzzleLayout = layouts.get(0);
        puzzleView.setPuzzleLayout(puzzleLayout);
        // The activity receives piece selection; sticker events go to CollageStickerCallbacks.
        puzzleView.pieceListener = this;
        puzzleView.operationListener = new CollageStickerCallbacks(this);
        // Locked except while the sticker or text panel is open; Back locks it again.
        puzzleView.setLocked(true);
        puzzleView.setTouchEnable(true);
        pieceRadian = puzzleView.getPieceRadian();
        piecePadding = puzzleView.getPiecePadding();
        aspectRatio = puzzleView.getAspectRatio();
        // Default saved background is white.
        backgroundHolder.isColor = true;
        backgroundHolder.color = Color.WHITE;

        CollageClickListener clickListener = new CollageClickListener(this);
        // All panel close and save buttons and tab labels share one listener instance.
        int[] panelButtons = {R.id.imgCloseBackground, R.id.imgSaveBackground, R.id.imgCloseFilter, R.id.imgSaveFilter, R.id.imgCloseLayout, R.id.imgSaveLayout, R.id.imgCloseSticker, R.id.imgSaveSticker, R.id.imgCloseText, R.id.imgSaveText, R.id.tv_blur, R.id.tv_radian, R.id.tv_color, R.id.tv_change_layout, R.id.tv_change_border, R.id.tv_change_ratio};
        for (int id : panelButtons) {
            findViewById(id).setOnClickListener(clickListener);
        }
        findViewById(R.id.imgDiscard).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.tvSave).setOnClickListener(new PuzzleSaveClickListener(this));
        findViewById(R.id.imgHideBar).setOnClickListener(new HideBarClickListener(this));
        findViewById(R.id.addNewText).setOnClickListener(new OpenStickerDialogListener(this));
        // Each tool button opens its panel; the piece bar buttons act on the selected piece.
        findViewById(R.id.tool_layout).setOnClickListener(v -> openLayoutPanel());
        findViewById(R.id.tool_background).setOnClickListener(v -> openBackgroundPanel());
        findViewById(R.id.tool_filter).setOnClickListener(v -> openFilterPanel());
        findViewById(R.id.tool_sticker).setOnClickListener(v -> openStickerPanel());
        findViewById(R.id.tool_text).setOnClickListener(v -> openTextPanel());
        findViewById(R.id.piece_replace).setOnClickListener(v -> pickReplacement());
        // CollageTask is used with kinds 0 to 3: 0 from applyFilter, 1 from openFilterPanel, 2
        // here and 3 from onActivityResult.
        findViewById(R.id.piece_filter).setOnClickListener(v -> new CollageTask(this, 2).execute());

        // Border and radius bars share one listener of kind 1; the opacity bar gets kind 0.
        CollageSeekListener borderListener = new CollageSeekListener(this, 1);
        borderBar.setOnSeekBarChangeListener(borderListener);
        radiusBar.setOnSeekBarChangeListener(borderListener);
        stickerAlphaBar.setOnSeekBarChangeListener(new CollageSeekListener(this, 0));

        // Kind 0 lists the layouts for this photo count; kind 1 gets no list.
        layoutAdapter = new PuzzleOptionAdapter(this, 0, layouts);
        layoutList.setAdapter(layoutAdapter);
        ratioAdapter = new PuzzleOptionAdapter(this, 1, null);
        ratioList.setAdapter(ratioAdapter);
        // colorList gets plain colours, radianList gradient resources.
        colorList.setAdapter(newPieceAdapter(true));
        radianList.setAdapter(newPieceAdapter(false));

        stickerPager.setAdapter(new StickerPagerAdapter(this, 0));
        CategoryIconAdapter tabAdapter = new CategoryIconAdapter(stickerPager, 0);
        tabAdapter.context = this;
        // The tabs read their categories from the pager's adapter, so the pager adapter must be
        // set first.
        tabAdapter.dataSource = stickerPager.getAdapter();
        stickerTabs.setUpWithAdapter(tabAdapter);

        // Registers an asset image loader as the native filter library's image load callback.
        CGENativeLibrary.setLoadImageCallback(new AssetImageLoader(this), null);

        // Posted to the view so they run on the UI thread, in this order, after onCreate returns.
        puzzleView.post(new CollageLoadTask(this, 0));
        puzzleView.post(new CollageLoadTask(this, 1));
        puzzleView.post(new CollageLoadTask(this, 2));
        puzzleView.post(() -> slideUp(toolsLayout));
    }

    // Colours (isColor) or gradient resources (id kept in color).
    public PieceAdapter newPieceAdapter(boolean colors) {
        PieceAdapter adapter = new PieceAdapter();
        adapter.items = new ArrayList<>();
        adapter.context = getApplicationContext();
        adapter.nav = this;
        adapter.selectedPosition = -1;
        int[] values = colors ? COLORS : GRADIENTS;
        for (int value : values) {
            ImageHolder holder = new ImageHolder();
            holder.isColor = colors;
            holder.isResource = !colors;
            holder.color = value;
            adapter.items.add(holder);
        }
        return adapter;
    }

    // Shows the view and slides it up from below its own height.
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        // Starts one view-height lower and animates to 0 over 200ms; a view not yet laid out has
        // height 0 and just appears.
        view.setTranslationY(view.getHeight());
        view.animate().translationY(0f).setDuration(200).start();
    }

    // Hides the view at once (no slide down, so the state is settled when this returns).
    public void slideDown(View view) {
        // Cancels a running slide first so it cannot move the view after it is hidden.
        view.animate().cancel();
        view.setTranslationY(0f);
        view.setVisibility(View.GONE);
    }

    /**
     * Call with true before long work and false after; the two must pair or the window keeps
     * ignoring touches.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            // FLAG_NOT_TOUCHABLE makes the window ignore touches while work runs; clearing it
            // restores input.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    public void openPanel(View panel, int mode) {
        // A shown piece-options bar is hidden before any panel opens.
        if (optionsLayout.getVisibility() == View.VISIBLE) {
            hidePieceOptions();
        }
        currentMode = mode;
        slideDown(mainPanel);
        // The main panel is hidden before the tool panel slides in.
        slideUp(panel);
    }

    public void openLayoutPanel() {
        // Piece touch is off while the layout panel is open; closePanel turns it back on.
        puzzleView.setTouchEnable(false);
        // indexOf gives -1 for a layout not in the list, which becomes row 0.
        layoutAdapter.selectedPosition = Math.max(0, layoutAdapter.layouts.indexOf(puzzleView.getPuzzleLayout()));
        layoutAdapter.notifyDataSetChanged();
        // Bars hold integers, so padding and radian are rounded, e.g. 7.6 shows as 8.
        borderBar.setProgress(Math.round(puzzleView.getPiecePadding()));
        radiusBar.setProgress(Math.round(puzzleView.getPieceRadian()));
        openPanel(layoutPanel, MODE_LAYOUT);
        // Always reopens on the layout tab.
        changeLayout();
    }

    public void openBackgroundPanel() {
        puzzleView.setTouchEnable(false);
        openPanel(backgroundPanel, MODE_BACKGROUND);
        changeColor();
    }

    public void openFilterPanel() {
        // No pieces means nothing to filter, so nothing happens.
        if (puzzleView.getPuzzlePieces().isEmpty()) {
            return;
        }
        // Cleared first so a reopened panel snapshots the current drawables, not earlier ones.
        pieceDrawables.clear();
        for (PuzzlePiece piece : puzzleView.getPuzzlePieces()) {
            pieceDrawables.add(piece.content);
        }
        currentMode = MODE_FILTER;
        // Unlike the other tools this does not call openPanel, so it hides the piece options
        // itself.
        if (optionsLayout.getVisibility() == View.VISIBLE) {
            hidePieceOptions();
        }
        new CollageTask(this, 1).execute();
    }

    public void openStickerPanel() {
        // Unlocked so stickers can be moved; Back locks them again.
        puzzleView.setLocked(false);
        puzzleView.setTouchEnable(false);
        // Back removes stickers added after this count.
        stickerCountAtOpen = puzzleView.getStickers().size();
        stickerOptions.setVisibility(View.VISIBLE);
        stickerMenu.setVisibility(View.VISIBLE);
        stickerEditPanel.setVisibility(View.VISIBLE);
        // Opacity bar starts hidden each time the panel opens.
        stickerAlphaBar.setVisibility(View.GONE);
        openPanel(stickerListPanel, MODE_STICKER);
    }

    public void openTextPanel() {
        puzzleView.setLocked(false);
        puzzleView.setTouchEnable(false);
        stickerCountAtOpen = puzzleView.getStickers().size();
        // textLayer is shown for the text tool and hidden again on Back.
        textLayer.setVisibility(View.VISIBLE);
        openPanel(textPanel, MODE_TEXT);
        // The text tool also slides up the bottom panel.
        slideUp(bottomPanel);
    }

    public void changeLayout() {
        // Each tab shows one of the three rows and hides the other two.
        layoutList.setVisibility(View.VISIBLE);
        settingsLayout.setVisibility(View.GONE);
        actionsLayout.setVisibility(View.GONE);
        selectTab(layoutTab, borderTab, ratioTab);
    }

    public void changeBorder() {
        layoutList.setVisibility(View.GONE);
        settingsLayout.setVisibility(View.VISIBLE);
        actionsLayout.setVisibility(View.GONE);
        selectTab(borderTab, layoutTab, ratioTab);
    }

    public void changeRatio() {
        layoutList.setVisibility(View.GONE);
        settingsLayout.setVisibility(View.GONE);
        actionsLayout.setVisibility(View.VISIBLE);
        // Marks the current ratio's row before showing it.
        ratioAdapter.selectedPosition = indexOfRatio(puzzleView.getAspectRatio());
        ratioAdapter.notifyDataSetChanged();
        selectTab(ratioTab, layoutTab, borderTab);
    }

    public void changeColor() {
        // The background panel opens on the colour tab.
        colorPanel.setVisibility(View.VISIBLE);
        radianList.setVisibility(View.GONE);
        blurList.setVisibility(View.GONE);
        selectTab(colorTab, radianTab, blurTab);
    }

    /**
     * Accent colour and underline mark the selected tab; the other two are cleared to white text
     * with no background.
     */
    public void selectTab(TextView selected, TextView other1, TextView other2) {
        selected.setBackgroundResource(R.drawable.border_bottom);
        selected.setTextColor(getResources().getColor(R.color.colorAccent));
        for (TextView other : new TextView[]{other1, other2}) {
            other.setBackgroundResource(0);
            other.setTextColor(getResources().getColor(R.color.white));
        }
    }

    public static int indexOfRatio(float ratio) {
        for (int i = 0; i < PuzzleOptionAdapter.RATIOS.length; i++) {
            // Exact float match, which holds for ratios taken from RATIOS; any other value selects
            // row 0.
            if (PuzzleOptionAdapter.RATIOS[i] == ratio) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void applyFilter(String filter) {
        // Filtering runs in a kind-0 task with the filter name.
        new CollageTask(this, 0).execute(filter);
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // A null bitmap from the picker adds nothing.
        if (bitmap == null) {
            return;
        }
        // Adding selects the sticker, so CollageStickerCallbacks shows the opacity bar for it.
        puzzleView.addSticker(new IconSticker(this, 0, new BitmapDrawable(getResources(), bitmap)));
    }

    @Override
    public void onPieceSelected(PuzzlePiece piece) {
        // null means the piece was deselected.
        if (piece == null) {
            hidePieceOptions();
            return;
        }
        // Swaps bars only on the first selection, so selecting another piece does not replay the
        // slide.
        if (optionsLayout.getVisibility() != View.VISIBLE) {
            slideDown(toolsLayout);
            slideUp(optionsLayout);
        }
    }

    public void hidePieceOptions() {
        // Clears the selection and redraws before hiding the bar through the same listener the
        // hide-bar button uses.
        puzzleView.selectedPiece = null;
        puzzleView.invalidate();
        if (optionsLayout.getVisibility() == View.VISIBLE) {
            new HideBarClickListener(this).onClick(optionsLayout);
        }
    }

    // The single photo picker returns the new photo for the selected piece.
    public void pickReplacement() {
        Intent intent = new Intent(this, PhotoPickerActivity.class);
        intent.putExtra("MAX_COUNT", 1);
        intent.putExtra("PREVIEW_ENABLED", false);
        intent.putExtra("SHOW_CAMERA", false);
        // The result arrives in onActivityResult under REQUEST_REPLACE.
        startActivityForResult(intent, REQUEST_REPLACE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data for REQUEST_REPLACE is handled; just the first path
        // goes to the task.
        if (requestCode == REQUEST_REPLACE && resultCode == RESULT_OK && data != null) {
            // The picker returns paths under SELECTED_PHOTOS.
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos != null && !photos.isEmpty()) {
                new CollageTask(this, 3).execute(photos.get(0));
            }
        }
    }

    // Closes the open panel, undoing what was not saved since it opened or was last saved; with
    // no panel open, a shown piece bar is hidden, else the screen is left.
    @Override
    public void onBackPressed() {
        // Checks panels in this order and handles only the first visible one.
        if (layoutPanel.getVisibility() == View.VISIBLE) {
            // Restores the saved layout, padding, radian and ratio fields.
            puzzleView.setPuzzleLayout(puzzleLayout);
            puzzleView.setPiecePadding(piecePadding);
            puzzleView.setPieceRadian(pieceRadian);
            puzzleView.setAspectRatio(aspectRatio);
            closePanel(layoutPanel);
        } else if (backgroundPanel.getVisibility() == View.VISIBLE) {
            // The saved background is reapplied as a colour or a drawable.
            if (backgroundHolder.isColor) {
                puzzleView.setBackgroundColor(backgroundHolder.color);
            } else if (backgroundHolder.drawable != null) {
                puzzleView.setBackground(backgroundHolder.drawable);
            }
            closePanel(backgroundPanel);
        } else if (filterPanel.getVisibility() == View.VISIBLE) {
            List<PuzzlePiece> pieces = puzzleView.getPuzzlePieces();
            // Pairs pieces and snapshots by index, stopping at the shorter list.
            for (int i = 0; i < pieces.size() && i < pieceDrawables.size(); i++) {
                pieces.get(i).setDrawable((Drawable) pieceDrawables.get(i));
            }
            closePanel(filterPanel);
        } else if (stickerListPanel.getVisibility() == View.VISIBLE || textPanel.getVisibility() == View.VISIBLE) {
            List stickers = puzzleView.getStickers();
            // Drops stickers from the end down to the count at open, e.g. 2 at open and 5 now
            // removes the last three.
            while (stickers.size() > stickerCountAtOpen) {
                stickers.remove(stickers.size() - 1);
            }
            // Clears the handled sticker and relocks stickers as in onCreate.
            puzzleView.setHandlingSticker(null);
            stickerAlphaBar.setVisibility(View.GONE);
            textLayer.setVisibility(View.GONE);
            puzzleView.setLocked(true);
            // Whichever of the two panels is visible is the one closed.
            closePanel(stickerListPanel.getVisibility() == View.VISIBLE ? stickerListPanel : textPanel);
        } else if (optionsLayout.getVisibility() == View.VISIBLE) {
            hidePieceOptions();
        } else {
            // With nothing open, Back leaves the screen as usual.
            super.onBackPressed();
        }
    }

    public void closePanel(View panel) {
        // Resets the mode, brings back the main panel and re-enables piece touch that opening a
        // panel may have turned off.
        currentMode = MODE_NONE;
        slideDown(panel);
        slideUp(mainPanel);
        puzzleView.setTouchEnable(true);
        // Redraws so selection and edits show at once.
        puzzleView.invalidate();
    }
}
