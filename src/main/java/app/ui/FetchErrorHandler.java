/*
 * Receives load results through the two listener interfaces it implements and hands each one to
 * the UI thread. It does this by posting a runnable through runOnUiThread on whatever fragment.k()
 * returns, and it skips the post when that is null. The kind field picks the error path: kind 0
 * posts a HideProgressRunnable and any other kind posts a LoadErrorRunnable. Loaded data and
 * config are wrapped in ActivityRunnable with codes 7 and 8. Each posted runnable gets this
 * handler so it can reach the fragment.
 */
package app.ui;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.ads.DataLoadListener;
import app.callbacks3.ActivityRunnable;

public final class FetchErrorHandler
        implements  DataLoadListener ,
        ConfigLoadListener {

    /**
     * Set by the creator; onError only checks whether it is 0 or anything else.
     */
    public final int kind;
    public final FragmentConstants fragment;

    public FetchErrorHandler(
            FragmentConstants fragment,
            int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onError(
            String errorMessage) {

        switch ( kind ) {
            case 0: {
                if ( fragment.k() != null)
                    fragment.k ().runOnUiThread (
                            new  HideProgressRunnable (
                                    this,
                                    1));
                return;
            }
            default: {
                if ( fragment.k () != null)
                    fragment.k () .runOnUiThread (
                            new  LoadErrorRunnable (
                                    this,
                                    1 ) );
            }
        }
    }@Override
    public final void onDataLoaded(
            ApiResponse data) {
        if ( fragment.k() != null) {
            fragment.k().runOnUiThread (
                    new ActivityRunnable(
                            this,
                            7,
                            data ) );
        }
    }@Override
    public final void onConfigLoaded(
            AppConfig config) {

        if ( fragment.k () != null) {
            fragment.k ().runOnUiThread (

                    new ActivityRunnable (
                            this,
                            8,
                            config ) );
        }
    }
}
