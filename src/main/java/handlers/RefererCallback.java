package handlers;

import android.util.Log;

import com.app.cimacloud.Server_SV.Activity.Server_Activity_SV;

import java.io.IOException;

import app.holders.HolderSupport;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp callback of the SV screen's page fetched with a referer
 * (fetchReferrerPage): RefererCallback(activity, int[] retries, client, request, referer, kind).
 * A failed request is sent again up to three times; the page goes to extractMyUrlAndPost, which
 * posts its form (with the referer) when it has one.
 */
public final class RefererCallback implements Callback {
    public final Server_Activity_SV activity;
    public final Object retries;
    public final Object client;
    public final Object request;
    public final String referer;
    public final int kind;

    public RefererCallback(Server_Activity_SV activity, Object retries, Object client, Object request, String referer, int kind) {
        this.activity = activity;
        this.retries = retries;
        this.client = client;
        this.request = request;
        this.referer = referer;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (!HolderSupport.retry(retries, client, request, this)) {
            Log.e("RefererCallback", "kind " + kind + ": " + e.getMessage());
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            Server_Activity_SV.extractMyUrlAndPost(activity, HolderSupport.body(response), referer);
        } catch (IOException e) {
            onFailure(call, e);
        }
    }
}
