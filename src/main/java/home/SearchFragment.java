package home;

import android.os.Bundle;

import app.callback.UiLoadTask;
import app.pm.PmListFragment;

/**
 * The PM search tab: the PM list tab whose page is a search. After the config (PmListFragment)
 * it POSTs the query (arguments "query" and "searchPath") by UiLoadTask 25; the answer goes to
 * app.ui.tasks.ScrapeCallback 12 like a list page, and UiLoadTask 26 shows it. The answer is one
 * page, so no further page is asked for.
 */
public class SearchFragment extends PmListFragment {
    public String searchPath;

    @Override
    protected void loadPage() {
        Bundle args = getArguments();
        if (args != null) {
            query = args.getString("query", query);
            searchPath = args.getString("searchPath", searchPath);
        }
        isLastPage = true;
        new UiLoadTask(this, 25).run();
    }
}
