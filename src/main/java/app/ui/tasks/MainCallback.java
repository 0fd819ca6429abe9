package app.ui.tasks;

import com.app.cimacloud.Server_MO.Activity.MainActivity;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.ads.DataLoadListener;
import app.obretec.video.DispatchTask;

/**
 * The main screen's start-up loads: the config goes to DispatchTask 7 (the anime3rb page is
 * preloaded in the shared WebView when its mode asks for it), the home data to DispatchTask 8
 * (MainActivity.applyResponse). Both run on the UI thread.
 */
public final class MainCallback implements ConfigLoadListener, DataLoadListener {
    public final MainActivity activity;
    public final int kind;

    public MainCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConfigLoaded(AppConfig config) {
        activity.runOnUiThread(new DispatchTask(this, 7, config));
    }

    @Override
    public void onDataLoaded(ApiResponse response) {
        activity.runOnUiThread(new DispatchTask(this, 8, response));
    }

    @Override
    public void onError(String message) {
        android.util.Log.e("MainCallback", "load failed: " + message);
    }
}
