package page;

import android.view.View;
import android.widget.TextView;

import app.callback.UiLoadTask;

/**
 * The four category tabs of the MP home (UiLoadTask 10): tab n opens the MP list of the n-th home
 * path (first to fourth), titled with the tab's text.
 */
public final class TabClickListener implements View.OnClickListener {
    public final UiLoadTask task;
    public final int tab;

    public TabClickListener(UiLoadTask task, int tab) {
        this.task = task;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        PageFragment fragment = (PageFragment) task.getAreOnlineStatuses();
        String path = tab == 0 ? fragment.firstPath : tab == 1 ? fragment.secondPath
                : tab == 2 ? fragment.thirdPath : fragment.fourthPath;
        fragment.openList((TextView) view, path);
    }
}
