/*
 * Switches the brush panel to eraser mode on click: shows only the erase size slider, swaps in the
 * selected eraser icon, calls the photo editor's brushEraser and then sets the erase size slider
 * to 20.
 */
package app.editor;

import android.view.View;

import com.lanvivan.aiphotogenerator.Nav.EditImageNav;
import com.lanvivan.aiphotogenerator.R;

public final class EraseTabClickListener implements View.OnClickListener {
    public final EditImageNav nav;

    public EraseTabClickListener(EditImageNav editImageNav) {
        nav = editImageNav;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        EditImageNav editImageNav = nav;
        editImageNav.brushSizeSeekBar.setVisibility(View.GONE);
        editImageNav.maskRecyclerView.setVisibility(View.GONE);
        editImageNav.eraseSizeSeekBar.setVisibility(View.VISIBLE);
        editImageNav.magicBrushRecyclerView.setVisibility(View.GONE);
        // Unlike the other tab listeners, this one highlights no tab; the selected eraser icon
        // marks the state instead.
        editImageNav.paintTab.setBackgroundResource(0);
        editImageNav.paintTab.setTextColor(editImageNav.getResources().getColor(R.color.white));
        editImageNav.brushTab.setBackgroundResource(0);
        editImageNav.brushTab.setTextColor(editImageNav.getResources().getColor(R.color.white));
        editImageNav.maskTab.setBackgroundResource(0);
        editImageNav.maskTab.setTextColor(editImageNav.getResources().getColor(R.color.white));
        editImageNav.eraserButton.setImageResource(R.drawable.erase_selected);
        editImageNav.photoEditor.brushEraser();
        editImageNav.eraseSizeSeekBar.setProgress(20);
    }
}
