/*
 * Relays events from the editor's stickers, its text editor dialog and its adjustment list back to
 * the EditImageNav it was built with. Selecting or changing a sticker shows the alpha slider set
 * to that sticker's alpha, and drag end or release hides it. Editing a text sticker hides it and
 * opens a text editor dialog on its data, and a changed text sticker then replaces the handled one
 * in place. Adjustment progress becomes a value on the selected item and is sent on to the GL
 * surface.
 */
package app.editor;

import android.graphics.Matrix;
import android.view.View;

import com.lanvivan.aiphotogenerator.Nav.EditImageNav;
import com.lanvivan.aiphotogenerator.helputil.view.PhotoEditorView;

import app.shared.ActionHolder;
import text.TextEditorDialogFragment;
import text.TextEditorListener;
import text.TextStickerData;
import adapters.DegreeAdapter;
import app.degree.DegreeItem;
import app.filter.FilterCallback;
import app.sticker.Sticker;
import app.sticker.StickerEventListener;
import app.sticker.TextSticker;

public final class StickerListener implements FilterCallback, StickerEventListener, TextEditorListener {
    public final EditImageNav nav;

    public StickerListener(EditImageNav editImageNav) {
        this.nav = editImageNav;
    }

    public EditImageNav getActivity() {
        return this.nav;
    }

    /**
     * onCancel, onScaleBegin, onScaleEnd and onApply come from the implemented interfaces but do
     * nothing here.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onDragEnd() {
        // The alpha slider is shown only while a sticker is selected or
        // changing.
        this.nav.stickerSeekBar.setVisibility(View.GONE);
    }

    @Override
    public void onScaleBegin(float x, float y) {
    }

    @Override
    public void onScaleEnd(float x, float y) {
    }

    @Override
    public void onStickerChanging(Sticker sticker) {
        // A changed TextSticker takes over the old one's slot in the stickers list together with
        // its matrix and both flip flags, so it keeps the old position, scale, rotation and
        // mirroring.
        if (sticker instanceof TextSticker) {
            PhotoEditorView photoEditorView = this.nav.photoEditorView;
            // Falls back to lastHandlingSticker when nothing is currently handled, as after
            // onStickerEdit calls setHandlingSticker(null).
            if (photoEditorView.handlingSticker == null) {
                photoEditorView.handlingSticker = photoEditorView.lastHandlingSticker;
            }
            if (photoEditorView.handlingSticker != null && sticker != null) {
                Matrix matrix = photoEditorView.handlingSticker.matrix;
                sticker.setMatrix(matrix);
                Sticker oldSticker = photoEditorView.handlingSticker;
                sticker.flippedVertically = oldSticker.flippedVertically;
                sticker.flippedHorizontally = oldSticker.flippedHorizontally;
                photoEditorView.stickers.set(photoEditorView.stickers.indexOf(oldSticker), sticker);
                photoEditorView.handlingSticker = sticker;
                photoEditorView.invalidate();
            }
            this.nav.photoEditorView.invalidate();
        }
        // The slider starts at the sticker's current alpha.
        this.nav.stickerSeekBar.setVisibility(View.VISIBLE);
        this.nav.stickerSeekBar.setProgress(sticker.getAlpha());
    }

    @Override
    public void onStickerEdit(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            // Hides the sticker and clears the selection while the dialog is open; the dialog is
            // given this sticker's textData object.
            sticker.visible = false;
            this.nav.photoEditorView.setHandlingSticker(null);
            TextStickerData textStickerData = ((TextSticker) sticker).textData;
            TextEditorDialogFragment textEditorDialogFragment = new TextEditorDialogFragment();
            textEditorDialogFragment.textStickerData = textStickerData;
            textEditorDialogFragment.show(this.nav.getSupportFragmentManager(), "TextEditorDialogFragment");
            this.nav.textEditorDialog = textEditorDialogFragment;
            // The dialog reports back through an ActionHolder wrapping this listener, and the
            // dialog is also kept on nav.textEditorDialog.
            textEditorDialogFragment.editorListener = new ActionHolder(this, 14);
        }
    }

    @Override
    public void onStickerSelected(Sticker sticker) {
        this.nav.stickerSeekBar.setVisibility(View.VISIBLE);
        this.nav.stickerSeekBar.setProgress(sticker.getAlpha());
    }

    @Override
    public void onStickersEmpty() {
        // Checks the list itself and leaves the screen through onBackPressed only when it is
        // empty.
        if (this.nav.photoEditorView.getStickers().isEmpty()) {
            this.nav.onBackPressed();
        }
    }

    @Override
    public void onApply() {
    }

    @Override
    public void addSticker(TextStickerData textStickerData) {
        this.nav.photoEditorView.addSticker(new TextSticker(this.nav.getApplicationContext(), textStickerData));
    }

    @Override
    public void onItemSelected(int progress) {
        DegreeAdapter adjustSettings = this.nav.adjustSettings;
        // Applies to whichever adjustment is selected; selectedPosition must be within the list
        // bounds.
        DegreeItem degreeItem = (DegreeItem) adjustSettings.items.get(adjustSettings.selectedPosition);
        float progressValue = progress;
        // Example with min -1 and max 1: progress 25 gives 75 x 1/50 - 1 = 0.5, progress -50 gives
        // min and 50 gives max. Because of the abs, progress below -50 folds back, so -60 gives
        // the same value as -40.
        float abs = Math.abs(50 + progressValue);
        float max = degreeItem.maxValue;
        float min = degreeItem.minValue;
        // Maps progress -50..50 linearly onto minValue..maxValue
        degreeItem.value = (max - ((max + min) / 2.0f)) / 50.0f * abs + min;
        // The value is stored on the item before adjustSettings.getFilterConfig() is called and
        // passed to the GL surface view.
        this.nav.photoEditor.glSurfaceView.setFilterWithConfig(this.nav.adjustSettings.getFilterConfig());
    }

    @Override
    public void onStickerReleased() {
        this.nav.stickerSeekBar.setVisibility(View.GONE);
    }
}
