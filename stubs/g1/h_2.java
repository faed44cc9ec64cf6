// Stand-in for emoji2's obfuscated TextView helper (keeps the view).
package g1;

import android.widget.TextView;

public class h_2 {
    public final TextView textView;

    public h_2(TextView textView) {
        this.textView = textView;
    }
}
