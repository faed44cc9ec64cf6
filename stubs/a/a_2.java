// Stand-in for Material's MaterialAttributes.resolveBoolean (theme boolean lookup).
package a;

import android.content.Context;
import android.util.TypedValue;

public final class a_2 {

    public static boolean B(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }
}
