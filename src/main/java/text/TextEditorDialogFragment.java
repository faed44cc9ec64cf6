/*
 * Inflates the text input, fills it from textStickerData when editing, and waits for Done or a
 * cancel. onDone turns the typed text into a new TextStickerData for editorListener, carrying over
 * the colour and size when editing, and onCancel reports a close. textStickerData must be set
 * before the view is created, since onCreateView reads it there.
 */
package text;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvivan.aiphotogenerator.R;
import com.lanvivan.aiphotogenerator.function.featuresfoto.addtext.CustomEditText;

import app.fragment.BaseFragment;

/**
 * Full-screen dialog to type the text of a new text sticker, or to change the text of one.
 */
public class TextEditorDialogFragment extends BaseFragment {
    /**
     * The sticker text being edited; null for a new sticker.
     */
    public TextStickerData textStickerData;
    /**
     * Receives either addSticker or onClose; when it is null, Done only closes the dialog.
     */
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before content is added, so this comes before the
        // view is inflated and attached.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.text_editor_dialog, container, false);
        editText = view.findViewById(R.id.textEditorInput);
        editText.setDialogFragment(this);
        if (textStickerData != null) {
            editText.setText(textStickerData.text);
            // Places the caret after the existing text.
            editText.setSelection(editText.getText().length());
        }
        view.findViewById(R.id.textEditorDone).setOnClickListener(new DoneClickListener(this));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Fills the screen with a transparent window background, shows the keyboard and
            // resizes the layout around it.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        // editText is set in onCreateView, which runs before onStart.
        editText.requestFocus();
    }

    /**
     * Done: hands the typed text on as a sticker (an empty text only closes), then dismisses.
     */
    public void onDone() {
        InputMethodManager mgr = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before dismissing so it does not stay up over the editor.
        mgr.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        String text = editText.getText().toString();
        if (editorListener != null) {
            // Whitespace-only text counts as empty, but non-empty text is passed on untrimmed.
            if (text.trim().isEmpty()) {
                editorListener.onClose();
            } else {
                // Builds a new object rather than changing the edited one; only the colour and
                // size are copied from it.
                TextStickerData data = new TextStickerData(text);
                if (textStickerData != null) {
                    data.textColor = textStickerData.textColor;
                    data.textSize = textStickerData.textSize;
                }
                editorListener.addSticker(data);
            }
        }
        dismiss();
    }

    /**
     * A back press or an outside tap also tells the listener that editing ended, with no sticker.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (editorListener != null) {
            editorListener.onClose();
        }
    }

    /**
     * Forwards the Done tap to the fragment's onDone.
     */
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
