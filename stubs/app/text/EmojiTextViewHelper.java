// Stand-in for emoji2's TextView helper (keeps the view).
package app.text;

import android.widget.TextView;

public class EmojiTextViewHelper {
    public final TextView textView;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
