// Stand-in for AppCompatTextView under its renamed name (bridge to the real class).
package p;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class a1_2 extends AppCompatTextView {

    public a1_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public a1_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
