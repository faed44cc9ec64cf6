/*
 * Seek-bar handler for the collage screen whose behaviour is fixed at construction by type. Type 0
 * sets the opacity of the puzzle view's current sticker to the bar's progress. Any other type
 * changes the piece padding or the corner radius, chosen by the bar's id, and redraws the puzzle.
 */
package app.editor;

import android.widget.SeekBar;

import com.lanvivan.aiphotogenerator.Nav.CollageMakerNav;
import com.lanvivan.aiphotogenerator.R;

import app.sticker.Sticker;

public final class CollageSeekListener implements SeekBar.OnSeekBarChangeListener {


    public final CollageMakerNav nav;
    public final int type;

    public CollageSeekListener(CollageMakerNav nav, int type) {
        this.type = type;
        this.nav = nav;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Sticker sticker;
        switch (this.type) {
            default: {
                // Matches the bar by its layout id. A bar with any other id changes nothing but
                // still triggers the invalidate.
                if (seekBar.getId() == R.id.sk_border) {
                    this.nav.puzzleView.setPiecePadding(progress);
                } else if (seekBar.getId() == R.id.sk_border_radius) {
                    this.nav.puzzleView.setPieceRadian(progress);
                }
                this.nav.puzzleView.invalidate();
                return;
            }
            case 0: {
                sticker = this.nav.puzzleView.getCurrentSticker();
                break;
            }
        }
        // Having no selected sticker is allowed; the progress change is then ignored.
        if (sticker == null) return;
        // The raw progress value is passed through unscaled as the opacity.
        sticker.setOpacity(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Both touch callbacks are no-ops for every type; only progress changes act.
        switch (this.type) {
            default: {
                return;
            }
            case 0: {
                return;
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
            default: {
                return;
            }
            case 0: {
                return;
            }
        }
    }
}
