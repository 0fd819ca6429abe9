package app.detail;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.ads.DataLoadListener;
import app.holders.HolderSupport;
import com.app.cimacloud.Server_MO.MyApplication;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The home fragment's loads, R8 merged into one class. Kind 0 as DataLoadListener (ScrapeRequest):
 * the site config, kept on the application, then UiDispatchTask 28 as with a cached config. As
 * okhttp callback: kind 1 the first Algolia index into items (ListUpdateRunnable 1), kind 3 the
 * second request into pendingItems (UiTask 2), kind 0 the third index into cachedItems (UiTask 0).
 * As ConfigLoadListener (g_2.A, kind 1, UiDispatchTask 28): the config is applied to the fragment.
 */
public final class RequestCallback implements Callback, DataLoadListener, ConfigLoadListener {
    public final HomeFragment fragment;
    public final int kind;

    public RequestCallback(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDataLoaded(ApiResponse response) {
        if (fragment.k() == null) {
            return;
        }
        ((MyApplication) fragment.k().getApplication()).apiResponse = response;
        HolderSupport.post(fragment, new app.handlers2.UiDispatchTask(fragment, response.animeWitcherSite, 28));
    }

    @Override
    public void onConfigLoaded(AppConfig config) {
        HolderSupport.post(fragment, () -> fragment.applyConfig(config));
    }

    @Override
    public void onError(String message) {
        HolderSupport.post(fragment, new TaskRunnable(this, new Exception(message), 0));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The second request only hides the progress bar (3); the others show the retry layout.
        HolderSupport.post(fragment, new TaskRunnable(this, e, kind == 3 ? 3 : 1));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            String body = HolderSupport.body(response);
            switch (kind) {
                case 1:
                    HolderSupport.addItems(body, fragment.items);
                    HolderSupport.post(fragment, new ListUpdateRunnable(this, 1));
                    break;
                case 3:
                    HolderSupport.addItems(body, fragment.pendingItems);
                    HolderSupport.post(fragment, new UiTask(this, 2));
                    break;
                default:
                    HolderSupport.addItems(body, fragment.cachedItems);
                    HolderSupport.post(fragment, new UiTask(this, 0));
                    break;
            }
        } catch (IOException e) {
            onFailure(call, e);
        } catch (JSONException e) {
            Log.e("RequestCallback", "kind " + kind, e);
            HolderSupport.post(fragment, new TaskRunnable(this, e, 2));
        }
    }
}
