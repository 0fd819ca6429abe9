/*
 * Handles the reply to an HTTP request for a drama screen in one of two modes chosen by kind: kind
 * 0 stores the drama's type, genres, description and release date on the activity, and any other
 * kind counts the entries of the episodes array. Both success paths read the JSON field result,
 * decrypt it with the activity's decryptor and password, pass the text through the pe.n_2 object
 * and parse the outcome with org.json, then post a runnable to the UI thread. Transport failures
 * and unsuccessful status codes share one bounded retry that re-enqueues the same request on the
 * same client.
 */
package app.callbacks3;

import android.app.Activity;

import com.app.cimacloud.Server_DS.Activity.Info_Activity_DS;

import java.io.IOException;

import ji.d0_2;
import ji.g0_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.detail.async.ResponseHandler;
import app.callbacks2.UiCallback;
import tasks.EpisodeCountTask;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DramaFetchCallback implements Callback {
    public final int kind;
    public final Info_Activity_DS activity;
    /**
     * One-element array used as a mutable counter, so every re-enqueued attempt, which reuses this
     * same callback instance, reads and raises the same count.
     */
    public final int[] retryCount;
    public final d0_2 client;
    public final g0_2 request;

    public DramaFetchCallback(Info_Activity_DS activity, int[] retryCount, d0_2 client, g0_2 request, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.retryCount = retryCount;
        this.client = client;
        this.request = request;
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        int i = this.kind;
        g0_2 httpRequest = this.request;
        d0_2 httpClient = this.client;
        Activity activity = this.activity;
        int[] retries = this.retryCount;
        // The two branches differ only in the code given to ResponseHandler, 16 for kind 0 and 17
        // otherwise. If the counter starts at 0, the first three failures raise it to 1, 2 and 3
        // and retry, and the fourth finds 3, which is not below 3, so the error goes to the UI
        // thread instead: four attempts in all.
        switch (i) {
            case 0:
                exception.printStackTrace();
                if (retries[0] < 3) {
                    retries[0] = retries[0] + 1;
                    httpClient.a(httpRequest).enqueue(this);
                    return;
                } else {
                    // Enqueued OkHttp callbacks run on a worker thread, so the error is handed to
                    // the activity's UI thread rather than handled here.
                    activity.runOnUiThread(new ResponseHandler(this, exception, 16));
                    return;
                }
            default:
                exception.printStackTrace();
                if (retries[0] < 3) {
                    retries[0] = retries[0] + 1;
                    httpClient.a(httpRequest).enqueue(this);
                    return;
                } else {
                    activity.runOnUiThread(new ResponseHandler(this, exception, 17));
                    return;
                }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ResponseBody body = response.body();
        boolean successful = response.isSuccessful();
        int i = this.kind;
        Info_Activity_DS activity = this.activity;
        switch (i) {
            case 0:
                // Only successful responses are parsed. Any other response is closed and handled
                // as a failure.
                if (successful) {
                    // A parse or decryption exception here is not retried: it goes straight to the
                    // error handler with code 16, wrapped in an IOException to match what
                    // onFailure passes on.
                    try {
                        // لقراءة الاستجابة
                        String responseBody = body.string();
                        JSONObject jsonResponse = new JSONObject(responseBody);
                        String result = jsonResponse.getString("result");

                        System.out.println("Result: " + result);

                        String decoded = activity.decryptor.decrypt(result, activity.password);
                        System.out.println("Decrypted: " + decoded);

                        pe.o_2 builder = new pe.o_2();
                        builder.j = true;
                        builder.i = false;
                        pe.n_2 gson = builder.a();

// فك الجيسون كـ Map أو Object عام
                        Object jsonObject = gson.b(Object.class, decoded);

// تنسيق الجيسون بشكل جميل
                        String prettyDecoded = gson.e(jsonObject);
                        JSONObject jsonObj = new JSONObject(prettyDecoded);

                        activity.dramaType = jsonObj.optString("drama_type", "N/A");
                        // Each comma becomes a bullet separator, so Action,Romance turns into
                        // Action • Romance; a space that followed a comma is kept, giving a double
                        // space.
                        activity.dramaGenres = jsonObj.optString("drama_genres", "N/A").replace(",", " • ");
                        activity.dramaDescription = jsonObj.optString("drama_description", "N/A");
                        activity.dramaReleaseDate = jsonObj.optString("drama_release_date", "N/A");

                        System.out.println("dramaType : " + activity.dramaType);
                        System.out.println("dramaGenres : " + activity.dramaGenres);
                        System.out.println("dramaDescription : " + activity.dramaDescription);
                        System.out.println("dramaReleaseDate : " + activity.dramaReleaseDate);

                        activity.runOnUiThread(new UiCallback(this, 21));

                    } catch (Exception e) {
                        e.printStackTrace(); // طباعة الخطأ إذا كان هناك مشكلة في تحليل الاستجابة
                        activity.runOnUiThread(new ResponseHandler(this, new IOException(e), 16));
                    }
                } else {
                    // The unread body is closed to release the connection, and the bad status then
                    // goes through onFailure, counting against the same retry limit as a transport
                    // error.
                    body.close();
                    onFailure(call, new IOException("Unsuccessful response"));
                }
                break;
            default:
                if (successful) {
                    try {
                        // استخراج النتيجة من استجابة الـ JSON
                        String responseBody = body.string();
                        JSONObject jsonResponse = new JSONObject(responseBody);
                        String result = jsonResponse.getString("result");

                        System.out.println("Result: " + result);

                        String decoded = activity.decryptor.decrypt(result, activity.password);
                        System.out.println("Decrypted: " + decoded);

                        pe.o_2 builder = new pe.o_2();
                        builder.j = true;
                        builder.i = false;
                        pe.n_2 gson = builder.a();

// فك الجيسون كـ Map أو Object عام
                        Object jsonObject = gson.b(Object.class, decoded);

// تنسيق الجيسون بشكل جميل
                        String prettyDecoded = gson.e(jsonObject);
                        JSONObject jsonObj = new JSONObject(prettyDecoded);
                        // A missing or non-array episodes key throws and is reported with code 17
                        // rather than treated as zero episodes; an empty array gives a count of 0
                        // and stays on the success path.
                        JSONArray episodesArray = jsonObj.getJSONArray("episodes");

                        int episodeCount = episodesArray.length();
                        System.out.println("episodeCount : " + episodeCount);

                        activity.runOnUiThread(new EpisodeCountTask(episodeCount, 1, this));
                    } catch (Exception e) {
                        e.printStackTrace(); // طباعة الخطأ إذا كان هناك مشكلة في تحليل الاستجابة
                        activity.runOnUiThread(new ResponseHandler(this, new IOException(e), 17));
                    }
                } else {
                    body.close();
                    onFailure(call, new IOException("Unsuccessful response"));
                }
                break;
        }
    }
}
