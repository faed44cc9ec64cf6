// Stand-in for appcompat's AlertController.AlertParams (the builder's parameters) under a renamed name.
package builder;

import android.view.View;

public class DialogParams {

    public boolean cancelable = true;

    public View view;
}
