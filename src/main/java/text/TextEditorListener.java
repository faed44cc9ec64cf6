package text;

/**
 * Gets the text the user confirmed in the text editor dialog, or the close of the dialog.
 */
public interface TextEditorListener {
    void addSticker(TextStickerData textStickerData);

    /**
     * Optional callback: a listener that ignores the dialog closing can leave this no-op.
     */
    default void onClose() {
    }
}
