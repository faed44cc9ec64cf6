package stickerview;

import app.sticker.Sticker;

/**
 * A sticker that keeps its size: the zoom icon only rotates it (StickerHelper uses the old
 * distance, so the scale stays 1).
 */
public abstract class FixedSizeSticker extends Sticker {
}
