package k;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * androidx.appcompat.view.menu.MenuBuilder.Callback under the name the callers use:
 * f is onMenuItemSelected, j is onMenuModeChange.
 */
public interface m_2 extends MenuBuilder.Callback {

    boolean f(MenuBuilder menu, MenuItem item);

    void j(MenuBuilder menu);

    @Override
    default boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return f(menu, item);
    }

    @Override
    default void onMenuModeChange(MenuBuilder menu) {
        j(menu);
    }
}
