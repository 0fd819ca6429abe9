package home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callback.UiLoadTask;
import app.pm.PmListFragment;

/**
 * The PM search panel: the PM list tab whose page is a search. After the config (PmListFragment)
 * it POSTs the query (arguments "query" and "searchPath") by UiLoadTask 25; the answer goes to
 * app.ui.tasks.ScrapeCallback 12 like a list page, and UiLoadTask 26 shows it. The answer is one
 * page, so no further page is asked for.
 */
public class SearchFragment extends PmListFragment {
    /** The site's root when no search path is given (the config names none). */
    public String searchPath = "";

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return searchPanel(super.x(inflater, container, savedInstanceState), "PM");
    }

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
