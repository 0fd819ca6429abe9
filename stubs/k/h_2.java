package k;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup.CascadingMenuInfo (package-private
 * in appcompat) as the callers use it: b is its menu.
 */
public final class h_2 {
    public final MenuBuilder b;

    public h_2(MenuBuilder menu) {
        this.b = menu;
    }
}
