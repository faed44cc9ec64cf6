/*
 * Passes sticker and text-editor events from the collage screen to its host. It shows or hides the
 * opacity bar, opens the text editor for a tapped text sticker, adds new text stickers to the
 * puzzle view and restores the bottom panel. Editing hides the sticker and stores the dialog in
 * the host's textEditorDialog, where the notch and keyboard inset handling later finds it.
 */
package app.editor;

import android.view.View;
import android.view.ViewGroup;

import com.lanvivan.aiphotogenerator.Nav.CollageMakerNav;

import app.sticker.Sticker;
import app.sticker.TextSticker;
import text.TextStickerData;

public final class CollageStickerCallbacks implements text.TextEditorListener, app.sticker.StickerEventListener {
    public final CollageMakerNav nav;

    public CollageStickerCallbacks(CollageMakerNav nav) {
        this.nav = nav;
    }

    public CollageMakerNav getActivity() {
        return nav;
    }

    @Override
    public void onZoomChanged(float newScaleFactor, float procceedInfo) {
    }

    @Override
    public void hideProgress() {
        nav.stickerAlphaBar.setVisibility(View.GONE);
    }

    @Override
    public void onStickerEdit(Sticker sticker) {
        // Only text stickers can be edited here; other sticker types are ignored.
        if (sticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) sticker;
            // The sticker is hidden and deselected while its data is edited in the dialog.
            sticker.visible = false;
            nav.puzzleView.setHandlingSticker(null);
            TextStickerData data = textSticker.textData;
            final text.TextEditorDialogFragment textEditorDialogFragment = new text.TextEditorDialogFragment();
            textEditorDialogFragment.textStickerData = data;
            textEditorDialogFragment.show(nav.getSupportFragmentManager(), "TextEditorDialogFragment");
            nav.textEditorDialog = textEditorDialogFragment;
            textEditorDialogFragment.editorListener = new app.shared.ActionHolder(this, 12);
        }
    }


    @Override
    public void onStickerUpdated(Sticker sticker) {
        nav.stickerAlphaBar.setVisibility(View.VISIBLE);
        // Sets the bar to the sticker's current alpha, so the bar shows that value.
        nav.stickerAlphaBar.setProgress(sticker.getAlpha());
    }

    public void restoreBottomPanel() {
        nav.slideDown(nav.textToolsLayout);
        nav.slideUp(nav.bottomPanel);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) nav.bottomPanel.getLayoutParams();
        // Converts the 10 dp margin to pixels for the current screen density.
        params.bottomMargin = app.util.AppUtils.dpToPx(nav.getApplicationContext(), 10);
        nav.bottomPanel.setLayoutParams(params);

        nav.currentMode = 24;
    }

    @Override
    public void onStickerChanged(Sticker sticker) {
        nav.stickerAlphaBar.setVisibility(View.VISIBLE);
        nav.stickerAlphaBar.setProgress(sticker.getAlpha());
    }

    @Override
    public void onPanChanged(float moveXTo, float moveYTo) {
    }

    @Override
    public void hideLoadingIndicator() {
        nav.stickerAlphaBar.setVisibility(View.GONE);
    }

    @Override
    public void addSticker(TextStickerData stickerData) {
        nav.puzzleView.addSticker(new TextSticker(nav.getApplicationContext(), stickerData));
    }

    @Override
    public void onStickersEmptied() {
        // Back is triggered only when the puzzle view has no stickers left.
        if (nav.puzzleView.getStickers().isEmpty()) {
            nav.onBackPressed();
        }
    }
}
