package app.handlers2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.cimacloud.Server_FS.Activity.List_Activity_FS;

import app.server.ActionRunnable;

/**
 * A tab of the FS home (app.server.ActionRunnable 10, tab 0-3): opens List_Activity_FS for the
 * tab's list - its text as title, the site as mainUrl and the full list url (site + the tab's
 * path: all, one, two, three) as detailUrl, which that screen pages through.
 */
public final class TabClickListener implements View.OnClickListener {
    public final ActionRunnable runnable;
    public final int tab;

    public TabClickListener(ActionRunnable runnable, int tab) {
        this.runnable = runnable;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        FragmentConstantsI fragment = (FragmentConstantsI) runnable.target;
        String path = tab == 0 ? fragment.suffixAll : tab == 1 ? fragment.suffixOne
                : tab == 2 ? fragment.suffixTwo : fragment.suffixThree;
        Intent intent = new Intent(view.getContext(), List_Activity_FS.class);
        intent.putExtra("title", view instanceof TextView ? ((TextView) view).getText().toString() : "");
        intent.putExtra("mainUrl", fragment.baseUrl);
        intent.putExtra("detailUrl", fragment.baseUrl + path);
        view.getContext().startActivity(intent);
    }
}
