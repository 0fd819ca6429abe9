package app.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.cimacloud.Server_SO.Activity.List_Activity_SO;

import app.dispatch2.DispatchTask;

/**
 * A tab of the seedrama home (app.dispatch2.DispatchTask 8, tab 0-3): opens List_Activity_SO for
 * the tab's list (pathM, pathN, pathO, pathP) with the tab's text as title and the site as mainUrl.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final DispatchTask task;
    public final int tab;

    public HomeClickListener(DispatchTask task, int tab) {
        this.task = task;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        HomeFragment fragment = (HomeFragment) task.target;
        String path = tab == 0 ? fragment.pathM : tab == 1 ? fragment.pathN : tab == 2 ? fragment.pathO : fragment.pathP;
        Intent intent = new Intent(view.getContext(), List_Activity_SO.class);
        intent.putExtra("title", view instanceof TextView ? ((TextView) view).getText().toString() : "");
        intent.putExtra("mainUrl", fragment.baseUrl);
        intent.putExtra("detailUrl", fragment.baseUrl + path);
        view.getContext().startActivity(intent);
    }
}
