package app.handlers;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;

import app.dispatch2.DispatchTask;
import app.dispatch2.ResultDispatcher;
import app.holders.HolderSupport;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp callback of the SV home tab (ErrorScreen):
 * ErrorHandlerHolder(fragment, int[] retries, client, request, kind). Kind 0 the series page
 * (LoadSeriesRunnable), 3, 1 and 2 the three lists DispatchTask opcode 22 asks for (A into
 * firstList then DispatchTask 20, B into secondList then DispatchTask 21, C only kept in body).
 * A failure is sent again up to three times before the kind's failure runnable runs.
 */
public final class ErrorHandlerHolder implements Callback {
    public final ErrorScreen fragment;
    public final Object retries;
    public final Object client;
    public final Object request;
    public final int kind;
    public String body;

    public ErrorHandlerHolder(ErrorScreen fragment, Object retries, Object client, Object request, int kind) {
        this.fragment = fragment;
        this.retries = retries;
        this.client = client;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (HolderSupport.retry(retries, client, request, this)) {
            return;
        }
        switch (kind) {
            case 0: HolderSupport.post(fragment, new ActivityUiRunnable(this, e, 1)); break;
            case 3: HolderSupport.post(fragment, new ResultDispatcher(this, e, 26)); break;
            case 1: HolderSupport.post(fragment, new ResultDispatcher(this, e, 28)); break;
            default: HolderSupport.post(fragment, new ResultDispatcher(this, e, 29)); break;
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            body = HolderSupport.body(response);
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        try {
            switch (kind) {
                case 0:
                    HolderSupport.addItems(body, fragment.bannerList);
                    Log.d("ErrorHandlerHolder", "series page loaded");
                    break;
                case 3:
                    HolderSupport.addItems(body, fragment.firstList);
                    HolderSupport.post(fragment, new DispatchTask(this, 20));
                    break;
                case 1:
                    HolderSupport.addItems(body, fragment.secondList);
                    HolderSupport.post(fragment, new DispatchTask(this, 21));
                    break;
                default:
                    Log.d("ErrorHandlerHolder", "kind " + kind + " loaded " + body.length() + " chars");
                    break;
            }
        } catch (JSONException e) {
            HolderSupport.post(fragment, kind == 0 ? new ActivityUiRunnable(this, e, 2) : new ResultDispatcher(this, e, 27));
        }
    }
}
