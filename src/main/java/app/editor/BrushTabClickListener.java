/*
 * Switches the brush panel to its magic-brush tab on click. It shows the brush size slider and
 * magic-brush list, hides the mask list and erase slider, resets the eraser icon, highlights this
 * tab and clears the paint and mask tabs. It then selects the first magic brush, puts the drawing
 * view into draw mode 3 and turns brush drawing on.
 */
package app.editor;

import android.view.View;

import com.lanvivan.aiphotogenerator.Nav.EditImageNav;
import com.lanvivan.aiphotogenerator.R;

import app.drawing.MagicBrushAdapter;
import app.drawing.MagicBrush;

public final class BrushTabClickListener implements View.OnClickListener {
    public final EditImageNav nav;

    public BrushTabClickListener(EditImageNav editImageNav) {
        this.nav = editImageNav;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        EditImageNav editImageNav = this.nav;
        editImageNav.brushSizeSeekBar.setVisibility(View.VISIBLE);
        editImageNav.maskRecyclerView.setVisibility(View.GONE);
        editImageNav.eraseSizeSeekBar.setVisibility(View.GONE);
        editImageNav.magicBrushRecyclerView.setVisibility(View.VISIBLE);
        editImageNav.eraserButton.setImageResource(R.drawable.erase);
        editImageNav.brushTab.setBackground(editImageNav.getResources().getDrawable(R.drawable.border_bottom));
        editImageNav.brushTab.setTextColor(editImageNav.getResources().getColor(R.color.colorAccent));
        editImageNav.paintTab.setBackgroundResource(0);
        editImageNav.paintTab.setTextColor(editImageNav.getResources().getColor(R.color.white));
        editImageNav.maskTab.setBackgroundResource(0);
        editImageNav.maskTab.setTextColor(editImageNav.getResources().getColor(R.color.white));
        // Takes the brush at index 0, so the list from getMagicBrushes must not be empty; the
        // adapter selection is reset to 0 below to match it.
        MagicBrush magicBrush = (MagicBrush) MagicBrushAdapter.getMagicBrushes(editImageNav.getApplicationContext()).get(0);
        editImageNav.photoEditor.brushDrawingView.setCurrentMagicBrush(magicBrush);
        editImageNav.photoEditor.brushDrawingView.setDrawMode(3);
        editImageNav.photoEditor.setBrushDrawingMode(true);
        // The cast requires the magic-brush RecyclerView to hold a MagicBrushAdapter.
        MagicBrushAdapter magicBrushAdapter = (MagicBrushAdapter) editImageNav.magicBrushRecyclerView.getAdapter();
        // Setting selectedIndex alone does not redraw the list, so notifyDataSetChanged runs after
        // it to rebind every row.
        magicBrushAdapter.selectedIndex = 0;
        editImageNav.magicBrushRecyclerView.scrollToPosition(0);
        magicBrushAdapter.notifyDataSetChanged();
    }
}
