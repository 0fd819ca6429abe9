/*
 * Opens the PM list screen for one home tab. The click reads the fragment through the task, picks
 * a path by tab index, and passes the title, base URL and proxy settings as intent extras.
 */
package home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.cimacloud.Server_PM.Activity.List_Activity_PM;

import app.callback.UiLoadTask;
import app.home.HomeFragment;

/**
 * The four category tabs of the PM home (UiLoadTask 24): tab n opens List_Activity_PM on the n-th
 * home path (first to fourth), titled with the tab's text and with the fragment's proxy settings.
 */
public final class ClickListener implements View.OnClickListener {
    public final UiLoadTask task;
    public final int tab;

    public ClickListener(UiLoadTask task, int tab) {
        this.task = task;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        HomeFragment fragment = (HomeFragment) task.getAreOnlineStatuses();
        // Without fragment.k() there is nothing to pass as the Intent's first argument, so the
        // click is ignored.
        if (fragment.k() == null) {
            return;
        }
        String path;
        switch (tab) {
            case 0:
                path = fragment.firstPath;
                break;
            case 1:
                path = fragment.secondPath;
                break;
            case 2:
                path = fragment.thirdPath;
                break;
            // Any tab outside 0 to 2 lands here, so tab 3 and a stray 7 both open fourthPath.
            default:
                path = fragment.fourthPath;
                break;
        }
        Intent intent = new Intent(fragment.k(), List_Activity_PM.class);
        // A clicked view that is not a TextView sends an empty title.
        intent.putExtra("title", view instanceof TextView ? ((TextView) view).getText().toString() : "");
        intent.putExtra("detailUrl", path);
        intent.putExtra("mainUrl", fragment.baseUrl);
        intent.putExtra("ip", fragment.proxyHost);
        intent.putExtra("port", fragment.proxyPort);
        intent.putExtra("username", fragment.proxyUser);
        intent.putExtra("password", fragment.proxyPassword);
        fragment.k().startActivity(intent);
    }
}
