/*
 * Shows a photo collage: each photo becomes a piece that is tied by its list index to the area
 * with the same index in the current layout. Areas are fractions of the view, and every draw and
 * hit test turns them into pixel bounds using the view size and the padding. A tap that stays
 * within the touch slop and is not taken by the sticker handling selects the piece under it. That
 * piece becomes handlingPiece, the one whose bitmap replaceBitmap swaps. Padding and corner radius
 * are kept in dp and multiplied by the display density when used.
 */
package com.lanvivan.aiphotogenerator.function.featuresfoto.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.lanvivan.aiphotogenerator.R;

import java.util.ArrayList;
import java.util.List;

import app.sticker.StickerView;
import puzzle.PuzzleLayout;
import puzzle.PuzzlePiece;

/**
 * The collage: one piece per area of the layout, with padding, rounded corners and an optional
 * aspect ratio; stickers are drawn over the pieces. A tap selects the piece under it.
 */
public class PuzzleView extends StickerView {

    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece piece);
    }

    /**
     * Order matters: the piece at index i always takes area i of the layout, so adding, or
     * changing the layout, keeps pieces matched to areas by position.
     */
    public final ArrayList<PuzzlePiece> pieces = new ArrayList<>();
    public PuzzleLayout puzzleLayout;
    /**
     * Set to null by a tap that misses every piece, which removes the outline.
     */
    public PuzzlePiece selectedPiece;
    /**
     * Keeps the last non-null selection, so replaceBitmap still has a target after a tap on empty
     * space clears selectedPiece.
     */
    public PuzzlePiece handlingPiece;
    public OnPieceSelectedListener pieceListener;
    /**
     * Both values are in dp; layoutPieces and onDraw multiply them by the display density before
     * use.
     */
    public float piecePadding;
    public float pieceRadian;
    public float aspectRatio;
    // 0 colour, 1 drawable, 2 resource: how the background was last set.
    public int backgroundResourceMode;
    public boolean locked;
    public boolean touchEnable = true;
    public final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Where the current gesture went down; ACTION_UP compares against it to tell a tap from a
     * drag.
     */
    public float downX, downY;
    /**
     * Whether the current gesture may end in a piece selection; it is decided on ACTION_DOWN and
     * cleared on UP and CANCEL.
     */
    public boolean pieceTouch;

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        selectionPaint.setColor(context.getResources().getColor(R.color.colorAccent));
        setBackgroundColor(Color.WHITE);
    }

    public void addPiece(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setAntiAlias(true);
        drawable.setFilterBitmap(true);
        int index = pieces.size();
        // When there are more photos than areas, the extra piece gets no area; layoutPieces then
        // gives it empty bounds and findPiece skips it.
        RectF area = puzzleLayout != null && index < puzzleLayout.getAreaCount() ? puzzleLayout.getArea(index) : null;
        pieces.add(new PuzzlePiece(drawable, area));
        invalidate();
    }

    public List<PuzzlePiece> getPuzzlePieces() {
        return pieces;
    }

    public PuzzlePiece getHandlingPiece() {
        return handlingPiece;
    }

    public void replaceBitmap(Bitmap bitmap) {
        if (handlingPiece == null || bitmap == null) {
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setAntiAlias(true);
        drawable.setFilterBitmap(true);
        handlingPiece.setDrawable(drawable);
        invalidate();
    }

    public void setPreviewBitmap(Bitmap bitmap) {
        replaceBitmap(bitmap);
    }

    public PuzzleLayout getPuzzleLayout() {
        return puzzleLayout;
    }

    // Pieces keep their order; piece i moves to area i of the new layout.
    public void setPuzzleLayout(PuzzleLayout layout) {
        puzzleLayout = layout;
        for (int i = 0; i < pieces.size(); i++) {
            // Extra pieces lose their area, and areas beyond the piece count stay empty.
            pieces.get(i).area = i < layout.getAreaCount() ? layout.getArea(i) : null;
        }
        invalidate();
    }

    public void setPiecePadding(float padding) {
        piecePadding = padding;
        invalidate();
    }

    public float getPiecePadding() {
        return piecePadding;
    }

    public void setPieceRadian(float radian) {
        pieceRadian = radian;
        invalidate();
    }

    public float getPieceRadian() {
        return pieceRadian;
    }

    // 0 fills the space given; otherwise width / height.
    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        // A layout pass is needed because onMeasure derives the view size from the ratio;
        // invalidate alone would keep the old size.
        requestLayout();
        invalidate();
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public int getBackgroundResourceMode() {
        return backgroundResourceMode;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        backgroundResourceMode = 0;
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        backgroundResourceMode = 1;
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        backgroundResourceMode = 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (width > 0 && height > 0) {
                // The offered box is cut down on its long side. For 1080x1500 and ratio 1, 0.72 is
                // not above 1, so height becomes 1080. For 1080x600, 1.8 is above 1, so width
                // becomes 600.
                if (width / (float) height > aspectRatio) {
                    width = Math.round(height * aspectRatio);
                } else {
                    height = Math.round(width / aspectRatio);
                }
                // Both sides are forced to EXACTLY whatever mode the parent gave. A zero size,
                // such as UNSPECIFIED with 0, skips the adjustment.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // Outer border and the gaps between pieces are both piecePadding wide.
    public void layoutPieces() {
        // Half the padding is applied once at the outer edge and once inside each area. Example:
        // 8dp at density 2 gives half = 8px. In a 1000px view, width = 984, so area 0..0.5 spans
        // 16..492 and area 0.5..1 starts at 508, leaving a 16px gap.
        float half = piecePadding * getResources().getDisplayMetrics().density / 2f;
        float left = half, top = half;
        float width = getWidth() - 2 * half, height = getHeight() - 2 * half;
        for (PuzzlePiece piece : pieces) {
            if (piece.area == null) {
                piece.bounds.setEmpty();
                continue;
            }
            piece.bounds.set(left + piece.area.left * width + half, top + piece.area.top * height + half,
                    left + piece.area.right * width - half, top + piece.area.bottom * height - half);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bounds are recomputed on every draw, so a change of size or padding shows without a
        // separate layout step.
        layoutPieces();
        float radius = pieceRadian * getResources().getDisplayMetrics().density;
        for (PuzzlePiece piece : pieces) {
            piece.draw(canvas, radius);
        }
        if (selectedPiece != null && selectedPiece.area != null) {
            canvas.drawRoundRect(selectedPiece.bounds, radius, radius, selectionPaint);
        }
        // Runs last so whatever the base view draws lands over the pieces and the selection
        // outline.
        super.onDraw(canvas);
    }

    public PuzzlePiece findPiece(float x, float y) {
        // Touches can arrive before the next draw, so the bounds are refreshed here first. When
        // bounds overlap, the earliest piece in the list wins.
        layoutPieces();
        for (PuzzlePiece piece : pieces) {
            if (piece.area != null && piece.contains(x, y)) {
                return piece;
            }
        }
        return null;
    }

    /**
     * A null piece clears the outline but leaves handlingPiece unchanged. The listener is called
     * even for null, so it must accept a missed tap.
     */
    public void selectPiece(PuzzlePiece piece) {
        selectedPiece = piece;
        if (piece != null) {
            handlingPiece = piece;
        }
        invalidate();
        if (pieceListener != null) {
            pieceListener.onPieceSelected(piece);
        }
    }

    // Stickers get the touch first unless locked; a tap that hits no sticker selects a piece.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (!locked) {
            // When locked, the base sticker handling never sees the event, so stickers cannot be
            // grabbed.
            handled = super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Piece taps are allowed when touch is enabled and either the view is locked or
                // the base handling left handlingSticker null after seeing this down.
                pieceTouch = touchEnable && (locked || handlingSticker == null);
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Only the down and up positions are compared. A finger that wanders and returns
                // within the slop still counts as a tap.
                if (pieceTouch && Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    selectPiece(findPiece(event.getX(), event.getY()));
                }
                pieceTouch = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                pieceTouch = false;
                break;
        }
        // Returning true while touchEnable is set keeps the rest of the gesture coming to this
        // view; when touch is disabled, only the base handling can claim it.
        return handled || pieceTouch || touchEnable;
    }
}
