// Stand-in for appcompat's MenuPresenter.Callback under renamed members.
package menu;

public interface MenuCallback {
    boolean onSubMenuOpened(MenuModel m);

    void onMenuClosed(MenuModel m, boolean allMenusAreClosing);
}
