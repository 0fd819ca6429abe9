package androidx.appcompat.widget;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

import k.b0_2;

/**
 * androidx.appcompat.widget.ActionMenuPresenter under the name the callers use: g is getCallback(),
 * d is mMenu, openSubMenuId is mOpenSubMenuId (package-private, reached from this package).
 */
public class n_2 extends ActionMenuPresenter {

    public n_2(Context context) {
        super(context);
    }

    /** getCallback(), seen through b0_2. */
    public b0_2 getG() {
        final MenuPresenter.Callback callback = getCallback();
        if (callback == null || callback instanceof b0_2) {
            return (b0_2) callback;
        }
        return new b0_2() {
            @Override
            public void b(MenuBuilder menu, boolean allMenusAreClosing) {
                callback.onCloseMenu(menu, allMenusAreClosing);
            }

            @Override
            public boolean d(MenuBuilder subMenu) {
                return callback.onOpenSubMenu(subMenu);
            }
        };
    }

    public MenuBuilder getD() {
        return mMenu;
    }

    public int getOpenSubMenuId() {
        return mOpenSubMenuId;
    }

    public void setOpenSubMenuId(int id) {
        mOpenSubMenuId = id;
    }
}
