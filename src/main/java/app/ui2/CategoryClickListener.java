package app.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.cimacloud.Server_SA.Activity.List_Activity_SA;
import com.app.cimacloud.Server_SA.Activity.SearchActivity_SA;

import app.server.callbacks.DispatchTask;

/**
 * The tabs of the SA (animeslayer) home (DispatchTask 8): 0 series, 1 movies and 2 the third tab
 * (and the OVA row's title) open List_Activity_SA on the anime, movie and OVA lists, titled with
 * the view's text, 4 (the ONA row's title) on the ONA list; 3 (the search icon) opens SearchActivity_SA.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final DispatchTask task;
    public final int tab;

    public CategoryClickListener(DispatchTask task, int tab) {
        this.task = task;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        HomeFragment home = (HomeFragment) task.getPayload();
        if (home.k() == null) {
            return;
        }
        if (tab == 3) {
            home.k().startActivity(new Intent(home.k(), SearchActivity_SA.class));
            return;
        }
        Intent intent = new Intent(home.k(), List_Activity_SA.class);
        intent.putExtra("title", view instanceof TextView ? ((TextView) view).getText().toString() : "");
        intent.putExtra("detailUrl", tab == 0 ? home.animePath : tab == 1 ? home.moviePath : tab == 4 ? home.onaPath : home.ovaPath);
        home.k().startActivity(intent);
    }
}
