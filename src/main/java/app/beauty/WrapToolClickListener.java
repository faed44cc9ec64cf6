package app.beauty;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvivan.aiphotogenerator.R;
import com.google.android.gms.internal.ads.g3_2;

import app.editor.BitmapLoadTask;
import common.DelayedRunnable;
import app.sticker2.IconSticker;
import glview.GLImageView;
import glview.GLViewTask;
import androidx.core.content.ContextCompat;
import app.util.SpaceDecoration;
import builder.DialogParams;
import dialog.TipDialog;

/**
 * Switches the body tool. Each branch shows its one-time tip, reloads the bitmap, and sets the
 * seek bar, stickers and defaultLevel that WrapTouchListener dispatches on.
 */
public final class WrapToolClickListener implements View.OnClickListener {
    public final PhotoEditorFragment fragment;

    public WrapToolClickListener(PhotoEditorFragment editorFragment) {
        this.fragment = editorFragment;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        PhotoEditorFragment photoEditorFragment2 = this.fragment;
        if (id == R.id.resetWaist) {
            GLImageView gLImageView = photoEditorFragment2.glSurfaceView;
            DelayedRunnable delayedRunnable = new DelayedRunnable(this, 22);
            // Queues only when the GL view has an image handler; otherwise the reset click does
            // nothing.
            if (gLImageView.imageHandler != null) {
                gLImageView.queueEvent(new GLViewTask(gLImageView, delayedRunnable, 0));
            }
        } else if (view.getId() == R.id.wrapBoobs) {
            SharedPreferences sharedPreferences = photoEditorFragment2.getHostContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0);
            // A missing key counts as never dismissed, so the tip keeps showing until
            // BoobTipDismissListener stores false.
            boolean firstBoob = sharedPreferences.getBoolean("first_boob", true);
            if (firstBoob) {
                View inflate = LayoutInflater.from(photoEditorFragment2.getHostContext()).inflate(R.layout.boobs_instruction, photoEditorFragment2.contentRoot, false);
                g3_2 dialogBuilder = new g3_2(photoEditorFragment2.getHostContext());
                ((DialogParams) dialogBuilder.x).cancelable = false;
                DialogParams params = (DialogParams) dialogBuilder.x;
                params.view = inflate;
                TipDialog tipDialog = dialogBuilder.g();
                // Only this button's listener clears the flag; closing the dialog any other way
                // leaves the tip to show again next time.
                inflate.findViewById(R.id.btnDone).setOnClickListener(new BoobTipDismissListener(photoEditorFragment2, tipDialog));
                // Transparent window background, so only the inflated layout is drawn.
                tipDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                tipDialog.show();
            }
            // Runs whether or not the tip was shown; the dialog does not hold back the setup
            // below.
            new BitmapLoadTask(photoEditorFragment2).execute(new Void[0]);
            photoEditorFragment2.intensitySeekBar.setVisibility(0);
            // Positive degrees bloat and negative ones wrinkle, one deform call per step, as
            // applied in BloatWrinkleRunnable.
            photoEditorFragment2.intensitySeekBar.setRange(-30, 30);
            // 8 is View.GONE and 0 is View.VISIBLE; the reset button is shown only for the waist
            // tool.
            photoEditorFragment2.resetWaistView.setVisibility(8);
            photoEditorFragment2.photoEditor.setDrawCirclePoint(false);
            photoEditorFragment2.selectItem(0);
            photoEditorFragment2.magicLayout.setVisibility(8);
            // 7 routes seek-bar changes to BloatWrinkleRunnable in
            // WrapTouchListener.onItemSelected.
            photoEditorFragment2.defaultLevel = 7;
            photoEditorFragment2.intensitySeekBar.setCurrentDegrees(0);
            // Clears the previous tool's markers before adding two circle stickers of types 0 and
            // 1, which BloatWrinkleRunnable deforms around.
            photoEditorFragment2.photoEditor.getStickers().clear();
            photoEditorFragment2.photoEditor.addSticker(new IconSticker(photoEditorFragment2.getHostContext(), 0, ContextCompat.getDrawable(photoEditorFragment2.getHostContext(), R.drawable.circle)));
            photoEditorFragment2.photoEditor.addSticker(new IconSticker(photoEditorFragment2.getHostContext(), 1, ContextCompat.getDrawable(photoEditorFragment2.getHostContext(), R.drawable.circle)));
        } else if (view.getId() == R.id.wrapFace) {
            SharedPreferences sharedPreferences2 = photoEditorFragment2.getHostContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0);
            boolean firstFace = sharedPreferences2.getBoolean("first_face", true);
            if (firstFace) {
                View inflate2 = LayoutInflater.from(photoEditorFragment2.getHostContext()).inflate(R.layout.chin_instruction, photoEditorFragment2.contentRoot, false);
                g3_2 dialogBuilder2 = new g3_2(photoEditorFragment2.getHostContext());
                ((DialogParams) dialogBuilder2.x).cancelable = false;
                DialogParams params2 = (DialogParams) dialogBuilder2.x;
                params2.view = inflate2;
                TipDialog tipDialog2 = dialogBuilder2.g();
                inflate2.findViewById(R.id.btnDone).setOnClickListener(new FaceTipDismissListener(photoEditorFragment2, tipDialog2));
                tipDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                tipDialog2.show();
            }
            new BitmapLoadTask(photoEditorFragment2).execute(new Void[0]);
            photoEditorFragment2.intensitySeekBar.setVisibility(0);
            // Narrower than the other tools: at most 15 steps either way.
            photoEditorFragment2.intensitySeekBar.setRange(-15, 15);
            photoEditorFragment2.resetWaistView.setVisibility(8);
            photoEditorFragment2.photoEditor.setDrawCirclePoint(false);
            photoEditorFragment2.selectItem(3);
            // 4 makes onItemSelected submit DelayedRunnable 23.
            photoEditorFragment2.defaultLevel = 4;
            photoEditorFragment2.magicLayout.setVisibility(8);
            photoEditorFragment2.intensitySeekBar.setCurrentDegrees(0);
            photoEditorFragment2.photoEditor.getStickers().clear();
            // Type 4 is handled like types 0 and 1 in onApply, which stores the sticker width in
            // flags.
            photoEditorFragment2.photoEditor.addSticker(new IconSticker(photoEditorFragment2.getHostContext(), 4, photoEditorFragment2.getHostResources().getDrawable(R.drawable.chin)));
        } else if (view.getId() == R.id.wrapHip) {
            SharedPreferences sharedPreferences3 = photoEditorFragment2.getHostContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0);
            boolean firstHip = sharedPreferences3.getBoolean("first_hip", true);
            if (firstHip) {
                View inflate3 = LayoutInflater.from(photoEditorFragment2.getHostContext()).inflate(R.layout.hip_instruction, photoEditorFragment2.contentRoot, false);
                g3_2 dialogBuilder3 = new g3_2(photoEditorFragment2.getHostContext());
                ((DialogParams) dialogBuilder3.x).cancelable = false;
                DialogParams params3 = (DialogParams) dialogBuilder3.x;
                params3.view = inflate3;
                TipDialog tipDialog3 = dialogBuilder3.g();
                inflate3.findViewById(R.id.btnDone).setOnClickListener(new HipTipDismissListener(photoEditorFragment2, tipDialog3));
                tipDialog3.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                tipDialog3.show();
            }
            new BitmapLoadTask(photoEditorFragment2).execute(new Void[0]);
            photoEditorFragment2.intensitySeekBar.setVisibility(0);
            photoEditorFragment2.intensitySeekBar.setRange(-30, 30);
            photoEditorFragment2.resetWaistView.setVisibility(8);
            photoEditorFragment2.photoEditor.setDrawCirclePoint(false);
            photoEditorFragment2.selectItem(2);
            photoEditorFragment2.intensitySeekBar.setCurrentDegrees(0);
            // 9 routes seek-bar changes to ForwardDeformRunnable, which uses this sticker's flags.
            photoEditorFragment2.defaultLevel = 9;
            photoEditorFragment2.photoEditor.getStickers().clear();
            // Type 2 makes onApply store the sticker height, not the width, in flags.
            photoEditorFragment2.photoEditor.addSticker(new IconSticker(photoEditorFragment2.getHostContext(), 2, photoEditorFragment2.getHostResources().getDrawable(R.drawable.hip_1)));
        } else if (view.getId() == R.id.wrapWaist) {
            SharedPreferences sharedPreferences4 = photoEditorFragment2.getHostContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0);
            boolean firstWaist = sharedPreferences4.getBoolean("first_waise", true);
            if (firstWaist) {
                View inflate4 = LayoutInflater.from(photoEditorFragment2.getHostContext()).inflate(R.layout.waise_instruction, photoEditorFragment2.contentRoot, false);
                g3_2 dialogBuilder4 = new g3_2(photoEditorFragment2.getHostContext());
                ((DialogParams) dialogBuilder4.x).cancelable = false;
                DialogParams params4 = (DialogParams) dialogBuilder4.x;
                params4.view = inflate4;
                TipDialog tipDialog4 = dialogBuilder4.g();
                inflate4.findViewById(R.id.btnDone).setOnClickListener(new WaistTipDismissListener(photoEditorFragment2, tipDialog4));
                tipDialog4.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                tipDialog4.show();
            }
            new BitmapLoadTask(photoEditorFragment2).execute(new Void[0]);
            photoEditorFragment2.selectItem(1);
            photoEditorFragment2.magicLayout.setVisibility(8);
            // Waist uses circle points instead of stickers, so the handled sticker is dropped and
            // the list emptied below.
            photoEditorFragment2.photoEditor.setHandlingSticker(null);
            photoEditorFragment2.photoEditor.setDrawCirclePoint(true);
            photoEditorFragment2.resetWaistView.setVisibility(0);
            // The seek bar is hidden, and defaultLevel 3 matches no branch in onItemSelected.
            photoEditorFragment2.intensitySeekBar.setVisibility(8);
            photoEditorFragment2.defaultLevel = 3;
            photoEditorFragment2.intensitySeekBar.setCurrentDegrees(0);
            // 20 passed through SpaceDecoration.dpToPx, then truncated to int for setCircleRadius.
            float radius = SpaceDecoration.dpToPx(photoEditorFragment2.getHostContext(), 20);
            photoEditorFragment2.photoEditor.setCircleRadius((int) radius);
            photoEditorFragment2.photoEditor.getStickers().clear();
        }
    }
}
