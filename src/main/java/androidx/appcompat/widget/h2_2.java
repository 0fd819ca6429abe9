package androidx.appcompat.widget;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * androidx.appcompat.widget.MenuItemHoverListener under the name the callers use:
 * h is onItemHoverEnter, i is onItemHoverExit.
 */
public interface h2_2 extends MenuItemHoverListener {

    void h(MenuBuilder menu, MenuItem item);

    void i(MenuBuilder menu, MenuItem item);

    @Override
    default void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        h(menu, item);
    }

    @Override
    default void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        i(menu, item);
    }
}
