package k;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup (final and package-private in
 * appcompat) as its hover listener uses it: i is mSubMenuHoverHandler, k_3 is mShowingMenus.
 */
public final class i_2 {
    public final Handler i;
    public final List<h_2> k_3 = new ArrayList<>();

    public i_2(Handler subMenuHoverHandler) {
        this.i = subMenuHoverHandler;
    }
}
