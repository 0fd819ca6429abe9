package app.animation;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.cimacloud.Server_SM.Activity.List_Activity_SM;
import com.app.cimacloud.Server_SM.Activity.SearchActivity_SM;

import app.server.callbacks.DispatchTask;

/**
 * The tabs of the SM (wecima) home (DispatchTask 24): 0 series, 1 movies and 2 the animation tab
 * open List_Activity_SM on the first, second and third section paths, titled with the tab's text
 * and with the home's site and proxy; 3 (the search icon) opens SearchActivity_SM.
 */
public final class AnimationClickListener implements View.OnClickListener {
    public final DispatchTask task;
    public final int tab;

    public AnimationClickListener(DispatchTask task, int tab) {
        this.task = task;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        AnimationActivity home = (AnimationActivity) task.getPayload();
        if (home.k() == null) {
            return;
        }
        Intent intent;
        if (tab == 3) {
            intent = new Intent(home.k(), SearchActivity_SM.class);
            intent.putExtra("detailUrl", home.searchPath);
            intent.putExtra("pathsearchseries_sm", home.searchPath);
        } else {
            intent = new Intent(home.k(), List_Activity_SM.class);
            intent.putExtra("title", view instanceof TextView ? ((TextView) view).getText().toString() : "");
            intent.putExtra("detailUrl", tab == 0 ? home.firstSectionPath : tab == 1 ? home.secondSectionPath : home.thirdSectionPath);
        }
        intent.putExtra("mainUrl", home.domain);
        intent.putExtra("ip", home.proxyHost);
        intent.putExtra("port", home.proxyPort);
        intent.putExtra("username", home.proxyUser);
        intent.putExtra("password", home.proxyPassword);
        home.k().startActivity(intent);
    }
}
