package g;

import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;

/**
 * Stand-in for androidx.appcompat.app.ToolbarActionBar (package-private in appcompat) as its menu
 * callback uses it: h is mDecorToolbar, i is mWindowCallback.
 */
public final class i0_2 {
    public final DecorToolbar h;
    public final Window.Callback i;

    public i0_2(DecorToolbar decorToolbar, Window.Callback windowCallback) {
        this.h = decorToolbar;
        this.i = windowCallback;
    }

    /** ToolbarWidgetWrapper as the callback reads it: a is its Toolbar (mToolbar). */
    public static final class DecorToolbar {
        public final ToolbarMenu a;

        public DecorToolbar(ToolbarMenu toolbar) {
            this.a = toolbar;
        }
    }

    /** Toolbar as the callback reads it: b is its ActionMenuView (mMenuView, private in Toolbar). */
    public static final class ToolbarMenu {
        public final ActionMenuView b;

        public ToolbarMenu(ActionMenuView menuView) {
            this.b = menuView;
        }
    }
}
