package dispatch;

import android.view.View;

import app.callbacks.UiActionRunnable;

/**
 * DispatchFragment for UiActionRunnable mode 8: loadData empties the four rows and sends the
 * home requests again (UiActionRunnable 7).
 */
public final class DispatchHelper {
    public final DispatchFragment fragment;

    public DispatchHelper(DispatchFragment fragment) {
        this.fragment = fragment;
    }

    public static void loadData(DispatchHelper helper) {
        DispatchFragment fragment = helper.fragment;
        fragment.firstItems.clear();
        fragment.secondItems.clear();
        fragment.thirdItems.clear();
        fragment.fourthItems.clear();
        fragment.errorLayout.setVisibility(View.GONE);
        new UiActionRunnable(fragment, 7).run();
    }
}
