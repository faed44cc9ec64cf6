/*
 * Switches the brush panel to its mask tab on click. It shows the brush size slider and mask list,
 * hides the erase slider and magic-brush list, highlights the mask tab and resets the eraser icon.
 * It then sets the drawing view to draw mode 2, turns brush drawing on and sets the brush size
 * slider to 20.
 */
package app.editor;

import android.view.View;

import com.lanvivan.aiphotogenerator.Nav.EditImageNav;
import com.lanvivan.aiphotogenerator.R;

import app.drawing.MaskAdapter;

public final class MaskTabClickListener implements View.OnClickListener {
    public final EditImageNav nav;

    public MaskTabClickListener(EditImageNav editImageNav) {
        this.nav = editImageNav;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        EditImageNav editImageNav = this.nav;
        editImageNav.brushSizeSeekBar.setVisibility(View.VISIBLE);
        editImageNav.maskRecyclerView.setVisibility(View.VISIBLE);
        MaskAdapter maskAdapter = (MaskAdapter) editImageNav.maskRecyclerView.getAdapter();
        // Resets the selection to the first mask and scrolls there; notifyDataSetChanged then
        // rebinds every row with the new selection. The cast requires a MaskAdapter on this list.
        maskAdapter.selectedIndex = 0;
        editImageNav.maskRecyclerView.scrollToPosition(0);
        maskAdapter.notifyDataSetChanged();
        editImageNav.eraseSizeSeekBar.setVisibility(View.GONE);
        editImageNav.magicBrushRecyclerView.setVisibility(View.GONE);
        editImageNav.eraserButton.setImageResource(R.drawable.erase);
        editImageNav.brushTab.setBackgroundResource(0);
        editImageNav.brushTab.setTextColor(editImageNav.getResources().getColor(R.color.white));
        editImageNav.paintTab.setBackgroundResource(0);
        editImageNav.paintTab.setTextColor(editImageNav.getResources().getColor(R.color.white));
        editImageNav.maskTab.setBackground(editImageNav.getResources().getDrawable(R.drawable.border_bottom));
        editImageNav.maskTab.setTextColor(editImageNav.getResources().getColor(R.color.colorAccent));
        editImageNav.photoEditor.brushDrawingView.setDrawMode(2);
        editImageNav.photoEditor.setBrushDrawingMode(true);
        editImageNav.brushSizeSeekBar.setProgress(20);
    }
}
