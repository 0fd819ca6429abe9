package app.detail;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.cimacloud.Server_JO.Activity.List_Activity_JO;

/**
 * A filter tab of the JO (animewitcher) home (UiTask 1, tab 0-3): opens List_Activity_JO titled
 * with the tab's text, over the home's document root (domain) as mainUrl and the tab's
 * collection (config values 13 to 16) as detailUrl, which that screen queries page by page.
 */
public final class TabClickListener implements View.OnClickListener {
    public final UiTask task;
    public final int tab;

    public TabClickListener(UiTask task, int tab) {
        this.task = task;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        HomeFragment home = (HomeFragment) task.target;
        String collection = tab == 0 ? home.configValue13 : tab == 1 ? home.configValue14
                : tab == 2 ? home.configValue15 : home.configValue16;
        Intent intent = new Intent(view.getContext(), List_Activity_JO.class);
        intent.putExtra("title", view instanceof TextView ? ((TextView) view).getText().toString() : "");
        intent.putExtra("mainUrl", home.domain);
        intent.putExtra("detailUrl", collection);
        view.getContext().startActivity(intent);
    }
}
