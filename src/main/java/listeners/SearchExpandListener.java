package listeners;

import android.view.MenuItem;

import com.app.cimacloud.Server_SV.Activity.SearchActivity_SV;

/** Search item of SearchActivity_SV (kind 17): it stays open, and collapsing it closes the screen. */
public final class SearchExpandListener implements MenuItem.OnActionExpandListener {
    public final SearchActivity_SV activity;
    public final int kind;

    public SearchExpandListener(SearchActivity_SV activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        activity.finish();
        return true;
    }
}
