package app.sticker;

/**
 * Events of a StickerView. The view calls the editor's names; the collage, body-reshape and
 * icon names are defaults, so each host overrides the names it knows.
 */
public interface StickerEventListener {

    /**
     * A sticker was added or touched.
     */
    default void onStickerSelected(Sticker sticker) {
        // The default forwards to the collage name, so a collage host only overrides
        // onStickerUpdated.
        onStickerUpdated(sticker);
    }

    /**
     * A touch on the handled sticker (tap, drag or pinch) ended.
     */
    default void onStickerChanging(Sticker sticker) {
        // Forwards to onStickerChanged for collage hosts.
        onStickerChanged(sticker);
    }

    /**
     * The edit icon of a text sticker was tapped.
     */
    default void onStickerEdit(Sticker sticker) {
    }

    /**
     * A tap outside every sticker cleared the selection.
     */
    default void onDragEnd() {
        // Forwards to hideProgress for collage hosts.
        hideProgress();
    }

    /**
     * An icon action (such as delete) left no sticker selected.
     */
    default void onStickerReleased() {
        hideLoadingIndicator();
    }

    /**
     * A sticker was deleted; the host checks whether any remain.
     */
    default void onStickersEmpty() {
        // The delete chain is onStickerDeleted, then onStickersEmpty, then onStickersEmptied.
        // Overriding any step cuts off the ones after it.
        onStickersEmptied();
    }

    /**
     * Touch down at x, y.
     */
    default void onScaleBegin(float x, float y) {
        // StickerView calls this on every touch down in sticker mode, not only at the start of a
        // pinch.
        onZoomChanged(x, y);
    }

    /**
     * Touch move to x, y.
     */
    default void onScaleEnd(float x, float y) {
        // StickerView calls this on every move in sticker mode, after the sticker was moved, even
        // with no sticker handled.
        onPanChanged(x, y);
    }

    default void onStickerDeleted() {
        onStickersEmpty();
    }

    /**
     * Forwards to onStickerEdit.
     */
    default void onStickerIconClicked(Sticker sticker) {
        onStickerEdit(sticker);
    }

    // Collage names.

    default void onStickerUpdated(Sticker sticker) {
    }

    default void onStickerChanged(Sticker sticker) {
    }

    default void onStickersEmptied() {
    }

    default void hideProgress() {
    }

    default void hideLoadingIndicator() {
    }

    default void onZoomChanged(float x, float y) {
    }

    default void onPanChanged(float x, float y) {
    }

    // Body-reshape names; in circle-point mode onDrag is the touch down and onFling the move.

    default void onSelect(Sticker sticker) {
    }

    default void onDeselect(Sticker sticker) {
    }

    default void onDelete(Sticker sticker) {
    }

    default void onDrag(float x, float y) {
    }

    default void onFling(float x, float y) {
    }

    default void onEmptyTap() {
    }

    default void onTap() {
    }
}
