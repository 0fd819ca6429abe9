package app.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.cimacloud.Server_HB.Activity.List_Activity_HB;

import app.server.ActionRunnable;

/**
 * A tab of the HB home (app.server.ActionRunnable 18, tab 0-3): opens List_Activity_HB for the
 * tab's list - its text as title, the site as mainUrl and the tab's path (all, one, two, three)
 * as detailUrl.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final ActionRunnable runnable;
    public final int tab;

    public MenuClickListener(ActionRunnable runnable, int tab) {
        this.runnable = runnable;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        FragmentConstantsM fragment = (FragmentConstantsM) runnable.target;
        String path = tab == 0 ? fragment.suffixAll : tab == 1 ? fragment.suffixOne
                : tab == 2 ? fragment.suffixTwo : fragment.suffixThree;
        Intent intent = new Intent(view.getContext(), List_Activity_HB.class);
        intent.putExtra("title", view instanceof TextView ? ((TextView) view).getText().toString() : "");
        intent.putExtra("mainUrl", fragment.baseUrl);
        intent.putExtra("detailUrl", path);
        view.getContext().startActivity(intent);
    }
}
