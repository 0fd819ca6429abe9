/*
 * Handles OkHttp responses for two page requests, with the branch chosen by kind, and supplies a
 * Proxy-Authorization header for requests that lack one. For kind 0 the page is queried with the
 * CSS selector for watch rows, and the iframe src found on the last pass is handed to a
 * DelegateCallback with mode 9 on the UI thread. Any other kind passes the whole page text to a
 * DelegateCallback with mode 10. Network failures and exceptions while reading post a
 * kind-specific Runnable to the UI thread, while an unsuccessful status only closes the body.
 */
package app.callbacks2;

import android.app.Activity;
import android.util.Log;

import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;

import ji.b_2;
import ji.f0_2;
import ji.g0_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

public final class PageFetchCallback implements b_2, Callback {
    public final int kind;
    public final Server_Activity_BO activity;

    public PageFetchCallback(Server_Activity_BO activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // kind 0 posts a Runnable built with this callback and code 29, and every other kind posts
        // a UiTask with 0; the same pair is reused by the catch blocks in onResponse.
        switch (kind) {
            case 0:
                activity.runOnUiThread(new androidx.activity.i_2(this, 29));
                return;
            default:
                activity.runOnUiThread(new UiTask(this, 0));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseBody body = response.body();
        boolean ok = response.isSuccessful();

        Activity activity = this.activity;

        switch (this.kind) {
            case 0:
                // A status outside 200–299 closes the body and returns without posting anything,
                // so the activity gets neither a result nor the failure Runnable.
                if (!ok) {
                    body.close();
                    return;
                }
                try {
                    // string() reads the body fully and closes it, so the success path needs no
                    // explicit close.
                    String html = body.string();
                    fj.d_2 videoRows = wc.d_2.z(html).J("div.signleWatch div.videoRow");
                    int size = videoRows.size();
                    Log.d("size", size + "");
                    // Stays null when no rows match, and otherwise each pass overwrites it, so
                    // only the value read at the last index is sent. With three rows, the src read
                    // at index 2 reaches DelegateCallback.
                    String qualityFasel = null;

                    for (int i = 0; i < size; i++) {
                        qualityFasel = videoRows.g("iframe").e(i).a("src");
                        Log.d("QUALITY_FASEL_DETAIL", qualityFasel);
                    }

                    activity.runOnUiThread(new DelegateCallback(this, qualityFasel, 9));
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new androidx.activity.i_2(this, 29));
                }
                return;

            default:
                if (!ok) {
                    body.close();
                    return;
                }
                try {
                    String page = body.string();
                    activity.runOnUiThread(new DelegateCallback(this, page, 10));
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new UiTask(this, 0));
                }
        }
    }

    @Override
    public g0_2 r(Response response) {
        g0_2 originalRequest = new g0_2(response.request());
        // Returns null when the request already carries Proxy-Authorization, so the credentials
        // are attached to a given request at most once.
        if (originalRequest.real().header("Proxy-Authorization") != null) {
            return null;
        }
        Server_Activity_BO activity = this.activity;

        // Every branch builds the same header from the activity's tokenValue and sessionToken, so
        // kind does not change the result.
        switch (this.kind) {
            case 0:
                f0_2 builder2 = h7.d_2.p(originalRequest, originalRequest, "Proxy-Authorization", bd.b_2.a(activity.tokenValue, activity.sessionToken));
                return new g0_2(builder2);

            case 1:
                f0_2 builder = h7.d_2.p(originalRequest, originalRequest, "Proxy-Authorization", bd.b_2.a(activity.tokenValue, activity.sessionToken));
                return new g0_2(builder);

            default:
                f0_2 builder3 = h7.d_2.p(originalRequest, originalRequest, "Proxy-Authorization", bd.b_2.a(activity.tokenValue, activity.sessionToken));
                return new g0_2(builder3);
        }
    }
}
