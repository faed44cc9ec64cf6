// Stand-in for androidx transition's ViewUtils matrix API (view <-> global matrix transforms).
package viewcompat;

import android.graphics.Matrix;
import android.view.View;

public class ViewMatrixCompat {
    public static void transformMatrix(View v, Matrix m) {
        v.transformMatrixToGlobal(m);
    }

    public static void inverseTransformMatrix(View v, Matrix m) {
        v.transformMatrixToLocal(m);
    }
}
