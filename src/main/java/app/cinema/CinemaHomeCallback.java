/*
 * Routes the PM home tab's two loads to the UI thread: the home data and the app config each go to
 * DispatchTask under their own kind, and any load error shows the home's load-error state.
 */
package app.cinema;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.ads.DataLoadListener;
import app.dispatch.ListFragment;
import app.home.HomeScreenFragment;
import app.obretec.video.DispatchTask;

/** The PM home's loads: the home data goes to DispatchTask 27 (applyResponse), the config to DispatchTask 28 (applyConfig). */
public final class CinemaHomeCallback implements DataLoadListener, ConfigLoadListener {
    public final ListFragment fragment;
    public final int kind;

    public CinemaHomeCallback(ListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDataLoaded(ApiResponse response) {
        // When k() returns null nothing is posted and the result is dropped; the config and error
        // paths use the same guard.
        if (fragment.k() != null) {
            fragment.k().runOnUiThread(new DispatchTask(this, 27, response));
        }
    }

    @Override
    public void onConfigLoaded(AppConfig config) {
        if (fragment.k() != null) {
            fragment.k().runOnUiThread(new DispatchTask(this, 28, config));
        }
    }

    @Override
    public void onError(String message) {
        if (fragment.k() != null) {
            fragment.k().runOnUiThread(() -> HomeScreenFragment.showLoadError(fragment));
        }
    }
}
