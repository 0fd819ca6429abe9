package app.server.callbacks2;

import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;

import java.io.IOException;

import app.holders.HolderSupport;
import app.ui2.ResultDispatcher;
import ji.b_2;
import ji.g0_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The SM server screen's proxied requests: ViewHolderPair(activity, kind). As proxy
 * authenticator (through ji.b_2) it adds Basic Proxy-Authorization from the config's proxy user
 * and password (a request that already carried it is given up). As okhttp callback, kind 0 (the
 * hidden WebView's page) hands the page to ResultDispatcher 18, which loads it into the WebView;
 * kind 1 (the link the page gave) is a player page, read as ViewHolder kind 1 reads it. A
 * failure is logged (ResultDispatcher 16) and the spinner hidden (DispatchTask 19 / 20).
 */
public final class ViewHolderPair implements Callback, b_2 {
    public final Server_Activity_SM activity;
    public final int kind;

    public ViewHolderPair(Server_Activity_SM activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public g0_2 r(Response response) {
        if (activity.prox_user == null || response.request().header("Proxy-Authorization") != null) {
            return null;
        }
        return new g0_2(response.request().newBuilder()
                .header("Proxy-Authorization", okhttp3.Credentials.basic(activity.prox_user,
                        activity.prox_mdp == null ? "" : activity.prox_mdp))
                .build());
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(new ResultDispatcher(this, e, 16));
        activity.runOnUiThread(new app.server.callbacks.DispatchTask(this, kind == 1 ? 20 : 19));
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (kind == 1) {
            new ViewHolder(activity, response.request().url().toString(), 1).onResponse(call, response);
            return;
        }
        try {
            activity.runOnUiThread(new ResultDispatcher(this, HolderSupport.body(response), 18));
        } catch (IOException e) {
            onFailure(call, e);
        }
    }
}
