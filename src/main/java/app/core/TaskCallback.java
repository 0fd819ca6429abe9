package app.core;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** SwipeRefreshLayout.OnRefreshListener under the app's name: onRefresh() reloads the screen. */
public interface TaskCallback extends SwipeRefreshLayout.OnRefreshListener {
}
