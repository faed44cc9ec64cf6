/*
 * Maps a seek bar's progress onto one editor setting, chosen by mode: brush size, sticker opacity,
 * filter intensity or eraser size.
 */
package app.editor;

import android.widget.SeekBar;

import com.lanvivan.aiphotogenerator.Nav.EditImageNav;

import app.drawing.DrawingView;
import app.sticker.Sticker;

public final class FilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  public final int mode;
  public final EditImageNav nav;

  public FilterSeekBarListener(EditImageNav editImageNav, int mode) {
    this.mode = mode;
    this.nav = editImageNav;
  }

  @Override 
  // android.widget.SeekBar.OnSeekBarChangeListener
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    switch (this.mode) {
      case 0:
        DrawingView brushView = this.nav.photoEditor.brushDrawingView;
        if (brushView != null) {
          // Adds 10, so progress 0 gives a brush size of 10 and progress 50 gives 60.
          brushView.setBrushSize(progress + 10.0f);
        }
        return;
      case 1:
        Sticker currentSticker = this.nav.photoEditorView.getCurrentSticker();
        if (currentSticker != null) {
          // Passes progress through as the opacity, and does nothing when no sticker is selected.
          currentSticker.setOpacity(progress);
        }
        return;
      case 2:
        // Modes 2 and 3 both scale progress to a fraction, for example 75 becomes 0.75.
        this.nav.photoEditorView.setFilterIntensity(progress / 100.0f);
        return;
      case 3:
        this.nav.photoEditorView.setFilterIntensity(progress / 100.0f);
        return;
      default:
        DrawingView eraserView = this.nav.photoEditor.brushDrawingView;
        if (eraserView != null) {
          // Any mode above 3 sets the eraser size directly from progress, with no offset.
          eraserView.setBrushEraserSize(progress);
        }
        return;
    }
  }

  @Override 
  // android.widget.SeekBar.OnSeekBarChangeListener
  public final void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override 
  // android.widget.SeekBar.OnSeekBarChangeListener
  public final void onStopTrackingTouch(SeekBar seekBar) {
    // Only the eraser mode acts on release, re-selecting the eraser on the brush controller.
    switch (this.mode) {
      case 0:
      case 1:
      case 2:
      case 3:
        break;
      default:
      this.nav.photoEditor.brushEraser();
      break;
    }
  }
}
