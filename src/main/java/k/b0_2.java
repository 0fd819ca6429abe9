package k;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * androidx.appcompat.view.menu.MenuPresenter.Callback under the name the callers use:
 * b is onCloseMenu, d is onOpenSubMenu.
 */
public interface b0_2 extends MenuPresenter.Callback {

    void b(MenuBuilder menu, boolean allMenusAreClosing);

    boolean d(MenuBuilder subMenu);

    @Override
    default void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        b(menu, allMenusAreClosing);
    }

    @Override
    default boolean onOpenSubMenu(MenuBuilder subMenu) {
        return d(subMenu);
    }
}
