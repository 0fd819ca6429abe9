package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** SwipeRefreshLayout.OnRefreshListener under its obfuscated name: the pull-to-refresh of the home tabs. */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
