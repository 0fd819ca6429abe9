/*
 * OkHttp callback whose mode chooses between two result paths, plus a hook that adds proxy
 * credentials. A failure, an unsuccessful status or a caught exception posts a DispatchTask to the
 * UI thread, with code 3 for mode 0 and code 4 otherwise. A successful mode-0 response is run
 * through wc.d_2.z with the selector "div.signleWatch div.videoRow", and an extracted src is
 * posted in a ResultDispatcher with code 5. Other modes post the raw body string with code 6.
 * Every UI work goes through activity.runOnUiThread, because OkHttp invokes these callbacks on its
 * own threads.
 */
package app.dispatch2;

import android.util.Log;

import okhttp3.Credentials;
import com.app.cimacloud.Server_SO.Activity.Server_Activity_SO;

import network.NetworkHelper;
import ji.b_2;
import ji.g0_2;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public final class HttpResponseCallback implements b_2, Callback {

    public final Server_Activity_SO activity;
    public final int mode;

    public HttpResponseCallback(Server_Activity_SO activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {

        switch (mode) {
            default:
                activity.runOnUiThread(new DispatchTask(this, 4));
                break;
            case 0:
                activity.runOnUiThread(new DispatchTask(this,3));
                break;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseBody responseBody = response.body();
        boolean isSuccessful = response.isSuccessful();
        switch (mode) {
            default:
                // An unsuccessful response is handed to the UI as a failure.
                if (isSuccessful) {
                    try {
                        // string() reads the whole body and closes it. If it throws, the catch
                        // below reports the same failure code as a network error.
                        String html = responseBody.string();
                        ResultDispatcher hideRunnable = new ResultDispatcher(this, html,6);
                        activity.runOnUiThread(hideRunnable);
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.runOnUiThread(new DispatchTask(this, 4));
                    }
                } else {
                    // The body is never read on this path, so it is closed explicitly to release
                    // the connection.
                    responseBody.close();
                    activity.runOnUiThread(new DispatchTask(this, 4));
                }
                break;
            case 0:
                if (isSuccessful) {
                    try {
                        fj.d_2 data = wc.d_2.z(responseBody.string())
                                .J("div.signleWatch div.videoRow");
                        int size = data.size();
                        Log.d("size", String.valueOf(size));
                        String extractedFileUrl = null;
                        // Each pass overwrites extractedFileUrl, so only the last row's src
                        // survives. With three rows, indexes 0, 1 and 2 are read and the value
                        // from index 2 is sent. With zero rows the loop does not run and null is
                        // passed on.
                        for (int i = 0; i < size; i++) {
                            extractedFileUrl = data.g("iframe").e(i).a("src");
                            Log.d("QUALITY_FASEL_DETAIL", extractedFileUrl);
                        }
                        String finalExtractedFileUrl = extractedFileUrl;
                        ResultDispatcher hideRunnable = new ResultDispatcher(this, finalExtractedFileUrl,5);
                        activity.runOnUiThread(hideRunnable);
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.runOnUiThread(new DispatchTask(this, 3));
                    }
                } else {
                    responseBody.close();
                    activity.runOnUiThread(new DispatchTask(this, 3));
                }
                break;
        }
    }


    @Override
    public g0_2 r(Response response) {
        g0_2 request = new g0_2(response.request());

        switch (mode) {
            default:
                // Credentials.basic encodes proxyUser and proxyPassword as a Basic credential.
                // Both branches send it under the Proxy-Authorization header through
                // NetworkHelper.withHeader.
                String credential = Credentials.basic(activity.proxyUser, activity.proxyPassword);
                return new g0_2(NetworkHelper.withHeader(request, request,"Proxy-Authorization",credential));
            case 0:
                String credential_1 = Credentials.basic(activity.proxyUser, activity.proxyPassword);
                return new g0_2(NetworkHelper.withHeader(request, request,"Proxy-Authorization",credential_1));
        }
    }
}
