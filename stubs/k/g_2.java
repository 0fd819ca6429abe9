package k;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.internal.view.SupportMenu;

/**
 * Stand-in for the Runnable that CascadingMenuPopup's hover listener posts (an R8 lambda group,
 * kind 0): closes the next showing menu, then opens the hovered item's submenu. The popup's
 * close-immediately flag, which only skips the dismiss animation, has no counterpart in i_2.
 */
public final class g_2 implements Runnable {
    private final h_2 nextInfo;
    private final MenuItem item;
    private final MenuBuilder menu;

    /** owner is the hover listener and kind the lambda-group selector; only kind 0 is used. */
    public g_2(Object owner, h_2 nextInfo, MenuItem item, MenuBuilder menu, int kind) {
        this.nextInfo = nextInfo;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (nextInfo != null) {
            nextInfo.b.close(false);
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, SupportMenu.FLAG_KEEP_OPEN_ON_SUBMENU_OPENED);
        }
    }
}
