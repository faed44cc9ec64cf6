// Stand-in for the picker's folder popup under its renamed API (bridge to androidx ListPopupWindow).
package widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopupWindow;

public class FolderPopupWindow extends ListPopupWindow {

    public int width = -2;
    public int height = -2;
    public View anchorView;
    public boolean modal;
    public int dropDownGravity;
    public AdapterView.OnItemClickListener itemClickListener;
    public final Handle window = new Handle();

    public FolderPopupWindow(Context context) {
        super(context);
    }

    @Override
    public void show() {
        setWidth(width);
        setHeight(height);
        setAnchorView(anchorView);
        setModal(modal);
        setDropDownGravity(dropDownGravity);
        setOnItemClickListener(itemClickListener);
        super.show();
    }

    /** The popup window itself, as the picker reaches it. */
    public final class Handle {

        public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
            FolderPopupWindow.this.setOnDismissListener(listener);
        }

        public void setFocusable(boolean focusable) {
            modal = focusable;
            setModal(focusable);
        }

        public boolean isShowing() {
            return FolderPopupWindow.this.isShowing();
        }
    }
}
