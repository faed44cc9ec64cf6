package text;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvivan.aiphotogenerator.R;
import com.lanvivan.aiphotogenerator.function.featuresfoto.addtext.CustomEditText;

import j1.l_2;

/**
 * Full-screen dialog to type the text of a new text sticker, or to change the text of one.
 */
public class TextEditorDialogFragment extends l_2 {
    /**
     * The sticker text being edited; null for a new sticker.
     */
    public TextStickerData textStickerData;
    public TextEditorListener editorListener;
    public CustomEditText editText;

    /**
     * Creates the dialog and shows it over the activity.
     */
    public static TextEditorDialogFragment newInstance(AppCompatActivity activity) {
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.show(activity.getSupportFragmentManager(), "TextEditorDialogFragment");
        return fragment;
    }

    @Override
    public View G(LayoutInflater inflater, ViewGroup container) {
        // 1 = FEATURE_NO_TITLE
        B0.getWindow().requestFeature(1);
        View view = inflater.inflate(R.layout.text_editor_dialog, container, false);
        editText = view.findViewById(R.id.textEditorInput);
        editText.setDialogFragment(this);
        if (textStickerData != null) {
            editText.setText(textStickerData.text);
            editText.setSelection(editText.getText().length());
        }
        view.findViewById(R.id.textEditorDone).setOnClickListener(new DoneClickListener(this));
        return view;
    }

    @Override
    public void P() {
        super.P();
        if (B0 != null) {
            B0.getWindow().setLayout(-1, -1);
            B0.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            B0.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        editText.requestFocus();
    }

    /**
     * Done: hands the typed text on as a sticker (an empty text only closes), then dismisses.
     */
    public void onDone() {
        InputMethodManager mgr = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        String text = editText.getText().toString();
        if (editorListener != null) {
            if (text.trim().isEmpty()) {
                editorListener.onClose();
            } else {
                TextStickerData data = new TextStickerData(text);
                if (textStickerData != null) {
                    data.textColor = textStickerData.textColor;
                    data.textSize = textStickerData.textSize;
                }
                editorListener.addSticker(data);
            }
        }
        dismissDialog(false, false);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (editorListener != null) {
            editorListener.onClose();
        }
    }

    public void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        c0(allowStateLoss, fromOnDismiss);
    }

    public static final class DoneClickListener implements View.OnClickListener {
        public final TextEditorDialogFragment fragment;

        public DoneClickListener(TextEditorDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.onDone();
        }
    }
}
