package app.core;

import android.util.Log;

import com.app.cimacloud.Server_SM.Activity.Episeod_Activity_SM;
import com.app.cimacloud.Server_SM.Activity.Info_Activity_SM;

import java.io.IOException;

import app.holders.HolderSupport;
import ji.b_2;
import ji.g0_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The SM screens' proxied requests (DispatchTask 11 and 13): DispatchCallback(activity, kind).
 * Kind 13: okhttp callback of a picked season page of Episeod_Activity_SM, parsed by parsePage,
 * a failure shows the retry layout. Kind 18: proxy authenticator of Info_Activity_SM's detail
 * request, Basic Proxy-Authorization from the screen's proxy user and password (a request that
 * already carried it is given up).
 */
public final class DispatchCallback implements Callback, b_2 {
    public final Object activity;
    public final int kind;

    public DispatchCallback(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("DispatchCallback", String.valueOf(e.getMessage()));
        Episeod_Activity_SM act = (Episeod_Activity_SM) activity;
        act.runOnUiThread(act::showLoadError);
    }

    @Override
    public void onResponse(Call call, Response response) {
        Episeod_Activity_SM act = (Episeod_Activity_SM) activity;
        try {
            String html = HolderSupport.body(response);
            Episeod_Activity_SM.parsePage(act, html);
        } catch (IOException e) {
            onFailure(call, e);
        }
    }

    @Override
    public g0_2 r(Response response) {
        Info_Activity_SM act = (Info_Activity_SM) activity;
        if (act.user == null || response.request().header("Proxy-Authorization") != null) {
            return null;
        }
        return new g0_2(response.request().newBuilder()
                .header("Proxy-Authorization", okhttp3.Credentials.basic(act.user, act.password == null ? "" : act.password))
                .build());
    }
}
