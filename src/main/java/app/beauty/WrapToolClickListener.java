/*
 * Switches the body-reshape panel between its tools by view id. The boobs, face and hip buttons
 * each show a one-time instruction dialog and reload the bitmap. Each also shows the intensity
 * slider with a range, sets defaultLevel (which WrapTouchListener.onItemSelected uses to pick the
 * deform) and replaces the stickers with that tool's markers. The waist button hides the slider
 * and shows a reset button and a drawn circle for free dragging. The reset button queues work on
 * the GL thread.
 */
package app.beauty;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvivan.aiphotogenerator.R;

import app.editor.BitmapLoadTask;
import common.DelayedRunnable;
import app.sticker.IconSticker;
import glview.GLImageView;
import glview.GLViewTask;
import androidx.core.content.ContextCompat;
import app.util.AppUtils;
import androidx.appcompat.app.AlertDialog;

public final class WrapToolClickListener implements View.OnClickListener {
    public final PhotoEditorFragment fragment;

    public WrapToolClickListener(PhotoEditorFragment editorFragment) {
        this.fragment = editorFragment;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.resetWaist) {
            GLImageView gLImageView = fragment.glSurfaceView;
            DelayedRunnable delayedRunnable = new DelayedRunnable(this, 22);
            // The GL task is queued only once an image handler exists, so a tap before any image
            // is set up does nothing.
            if (gLImageView.imageHandler != null) {
                gLImageView.queueEvent(new GLViewTask(gLImageView, delayedRunnable, 0));
            }
        } else if (view.getId() == R.id.wrapBoobs) {
            SharedPreferences sharedPreferences = fragment.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE);
            // A missing key counts as true, so the tip appears on first use.
            // BoobTipDismissListener writes false when Done is tapped.
            boolean firstBoob = sharedPreferences.getBoolean("first_boob", true);
            if (firstBoob) {
                View inflate = LayoutInflater.from(fragment.getContext()).inflate(R.layout.boobs_instruction, fragment.contentRoot, false);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.getContext());
                // The dialog is non-cancelable, so it closes only through its Done button, which
                // also records that the tip was seen.
                dialogBuilder.setCancelable(false);
                dialogBuilder.setView(inflate);
                AlertDialog tipDialog = dialogBuilder.create();
                inflate.findViewById(R.id.btnDone).setOnClickListener(new BoobTipDismissListener(fragment, tipDialog));
                // Colour 0 is fully transparent, so the inflated layout's own shape shows instead
                // of the default dialog frame.
                tipDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                tipDialog.show();
            }
            // The load starts whether or not the tip was shown.
            new BitmapLoadTask(fragment).execute(new Void[0]);
            fragment.intensitySeekBar.setVisibility(View.VISIBLE);
            fragment.intensitySeekBar.setRange(-30, 30);
            fragment.resetWaistView.setVisibility(View.GONE);
            fragment.photoEditor.setDrawCirclePoint(false);
            fragment.selectItem(0);
            fragment.magicLayout.setVisibility(View.GONE);
            // 7 makes WrapTouchListener.onItemSelected submit BloatWrinkleRunnable.
            fragment.defaultLevel = 7;
            // The slider is reset to 0, so a value left by a previous tool is not carried over.
            fragment.intensitySeekBar.setCurrentDegrees(0);
            // The old markers are removed before this tool's markers are added, so only the new
            // tool's stickers are deformed.
            fragment.photoEditor.getStickers().clear();
            // Two circle markers, types 0 and 1. onApply later stores each marker's centre, and
            // BloatWrinkleRunnable deforms around it with half the marker width as the radius.
            fragment.photoEditor.addSticker(new IconSticker(fragment.getContext(), 0, ContextCompat.getDrawable(fragment.getContext(), R.drawable.circle)));
            fragment.photoEditor.addSticker(new IconSticker(fragment.getContext(), 1, ContextCompat.getDrawable(fragment.getContext(), R.drawable.circle)));
        } else if (view.getId() == R.id.wrapFace) {
            SharedPreferences sharedPreferences = fragment.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE);
            boolean firstFace = sharedPreferences.getBoolean("first_face", true);
            if (firstFace) {
                View inflate = LayoutInflater.from(fragment.getContext()).inflate(R.layout.chin_instruction, fragment.contentRoot, false);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.getContext());
                dialogBuilder.setCancelable(false);
                dialogBuilder.setView(inflate);
                AlertDialog tipDialog = dialogBuilder.create();
                inflate.findViewById(R.id.btnDone).setOnClickListener(new FaceTipDismissListener(fragment, tipDialog));
                tipDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                tipDialog.show();
            }
            new BitmapLoadTask(fragment).execute(new Void[0]);
            fragment.intensitySeekBar.setVisibility(View.VISIBLE);
            fragment.intensitySeekBar.setRange(-15, 15);
            fragment.resetWaistView.setVisibility(View.GONE);
            fragment.photoEditor.setDrawCirclePoint(false);
            fragment.selectItem(3);
            // 4 makes onItemSelected submit a DelayedRunnable with code 23 instead of one of the
            // deform runnables in this package.
            fragment.defaultLevel = 4;
            fragment.magicLayout.setVisibility(View.GONE);
            fragment.intensitySeekBar.setCurrentDegrees(0);
            fragment.photoEditor.getStickers().clear();
            // A single chin marker of type 4. Like the circle markers, onApply takes its radius
            // from the width.
            fragment.photoEditor.addSticker(new IconSticker(fragment.getContext(), 4, fragment.getResources().getDrawable(R.drawable.chin)));
        } else if (view.getId() == R.id.wrapHip) {
            SharedPreferences sharedPreferences = fragment.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE);
            boolean firstHip = sharedPreferences.getBoolean("first_hip", true);
            if (firstHip) {
                View inflate = LayoutInflater.from(fragment.getContext()).inflate(R.layout.hip_instruction, fragment.contentRoot, false);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.getContext());
                dialogBuilder.setCancelable(false);
                dialogBuilder.setView(inflate);
                AlertDialog tipDialog = dialogBuilder.create();
                inflate.findViewById(R.id.btnDone).setOnClickListener(new HipTipDismissListener(fragment, tipDialog));
                tipDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                tipDialog.show();
            }
            new BitmapLoadTask(fragment).execute(new Void[0]);
            fragment.intensitySeekBar.setVisibility(View.VISIBLE);
            fragment.intensitySeekBar.setRange(-30, 30);
            fragment.resetWaistView.setVisibility(View.GONE);
            fragment.photoEditor.setDrawCirclePoint(false);
            fragment.selectItem(2);
            fragment.intensitySeekBar.setCurrentDegrees(0);
            // 9 makes onItemSelected submit ForwardDeformRunnable, which widens or narrows the hip
            // marker's edges.
            fragment.defaultLevel = 9;
            fragment.photoEditor.getStickers().clear();
            // Type 2 is the only marker type whose radius onApply takes from the height instead of
            // the width.
            fragment.photoEditor.addSticker(new IconSticker(fragment.getContext(), 2, fragment.getResources().getDrawable(R.drawable.hip_1)));
        } else if (view.getId() == R.id.wrapWaist) {
            SharedPreferences sharedPreferences = fragment.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE);
            boolean firstWaist = sharedPreferences.getBoolean("first_waise", true);
            if (firstWaist) {
                View inflate = LayoutInflater.from(fragment.getContext()).inflate(R.layout.waise_instruction, fragment.contentRoot, false);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.getContext());
                dialogBuilder.setCancelable(false);
                dialogBuilder.setView(inflate);
                AlertDialog tipDialog = dialogBuilder.create();
                inflate.findViewById(R.id.btnDone).setOnClickListener(new WaistTipDismissListener(fragment, tipDialog));
                tipDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                tipDialog.show();
            }
            new BitmapLoadTask(fragment).execute(new Void[0]);
            fragment.selectItem(1);
            fragment.magicLayout.setVisibility(View.GONE);
            // The selected sticker is cleared before the list is emptied below, so no removed
            // sticker stays selected.
            fragment.photoEditor.setHandlingSticker(null);
            // The waist tool has no markers and no slider; the drawn circle and onFling drags
            // drive MoveDeformRunnable instead.
            fragment.photoEditor.setDrawCirclePoint(true);
            fragment.resetWaistView.setVisibility(View.VISIBLE);
            fragment.intensitySeekBar.setVisibility(View.GONE);
            // 3 matches none of the onItemSelected branches, so slider selections do nothing for
            // this tool.
            fragment.defaultLevel = 3;
            fragment.intensitySeekBar.setCurrentDegrees(0);
            // 20 passed through AppUtils.dpToPx, then truncated to int for setCircleRadius.
            float radius = AppUtils.dpToPx(fragment.getContext(), 20);
            fragment.photoEditor.setCircleRadius((int) radius);
            fragment.photoEditor.getStickers().clear();
        }
    }
}
