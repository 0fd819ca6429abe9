package app.fragments;

import android.view.View;

import java.io.IOException;

import org.json.JSONException;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.ads.DataLoadListener;
import app.callbacks3.ActivityRunnable;
import app.handlers2.UiDispatchTask;
import app.holders.HolderSupport;
import app.server.ActionRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The HB home tab's (FragmentConstantsM) listener, R8 merged. As load listener: the home data
 * (ActivityRunnable 26) and the config (g_2.A, ActivityRunnable 27). As okhttp callback
 * (ActionRunnable 18), from the site's list pages (the paths the tabs open in List_Activity_HB):
 * code 1 reads items1 (ActionRunnable 19), code 3 items3 (ActionRunnable 17),
 * code 0 items2. A failed request is sent again up to three times, then UiDispatchTask 7 (code 1:
 * retry layout) or 5 / 11 (progress bar only) runs; an unreadable page UiDispatchTask 8.
 */
public final class FragmentHolderM implements Callback, DataLoadListener, ConfigLoadListener {
    public final FragmentConstantsM fragment;
    public final Object retries;
    public final Object client;
    public final Object request;
    public final int code;

    public FragmentHolderM(FragmentConstantsM fragment, Object retries, Object client, Object request, int code) {
        this.fragment = fragment;
        this.retries = retries;
        this.client = client;
        this.request = request;
        this.code = code;
    }

    public FragmentHolderM(FragmentConstantsM fragment, int code) {
        this(fragment, null, null, null, code);
    }

    @Override
    public void onDataLoaded(ApiResponse response) {
        HolderSupport.post(fragment, new ActivityRunnable(this, 26, response));
    }

    @Override
    public void onConfigLoaded(AppConfig config) {
        HolderSupport.post(fragment, new ActivityRunnable(this, 27, config));
    }

    @Override
    public void onError(String message) {
        HolderSupport.post(fragment, new UiDispatchTask(this, new IOException(message), 7));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (HolderSupport.retry(retries, client, request, this)) {
            return;
        }
        HolderSupport.post(fragment, new UiDispatchTask(this, e, code == 1 ? 7 : code == 3 ? 5 : 11));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body;
        try {
            body = HolderSupport.body(response);
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        try {
            switch (code) {
                case 1:
                    HolderSupport.addCards(body, fragment.baseUrl, fragment.items1);
                    HolderSupport.post(fragment, new ActionRunnable(this, 19));
                    break;
                case 3:
                    HolderSupport.addCards(body, fragment.baseUrl, fragment.items3);
                    HolderSupport.post(fragment, new ActionRunnable(this, 17));
                    break;
                default:
                    HolderSupport.addCards(body, fragment.baseUrl, fragment.items2);
                    HolderSupport.post(fragment, fragment::showDubbedRow);
                    break;
            }
        } catch (JSONException e) {
            HolderSupport.post(fragment, new UiDispatchTask(this, e, 8));
        }
    }
}
