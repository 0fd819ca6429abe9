package app.scrape;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.ads.ApiResponse;
import app.ads.DataLoadListener;
import http.HttpCall;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's home-data loader (missing from the first commit): loads the ApiResponse from the
 * home_url setting with OkHttp and Gson, as com.google.protobuf.g_2 kind 9 does for the config.
 */
public class ScrapeWorker {

    /** How many times a failed home-data load is tried again before onError. */
    public static final int MAX_RETRIES = 3;

    /** Which load this is; the callers only use kind 10, the home data. */
    public final int kind;

    public ScrapeWorker(int kind) {
        this.kind = kind;
    }

    /** Whether the device has a connected network, so a home-data load can be resumed. */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Loads the ApiResponse with the given client and hands it to onDataLoaded, or a message to
     * onError, on OkHttp's background thread; attempt counts the tries so far. A network failure
     * is tried again (up to MAX_RETRIES, while a network is up) before onError.
     */
    public void loadData(HttpCall client, DataLoadListener listener, int attempt) {
        loadJson(client, R.string.home_url, ApiResponse.class, "home data", attempt,
                this::isNetworkAvailable, listener::onDataLoaded, listener::onError);
    }

    /**
     * GETs the address in the string resource urlRes with client and parses the reply with Gson
     * into type, on OkHttp's background thread: the object goes to onLoaded, a failure message to
     * onError ("empty " + what for an empty reply). A network failure is tried again, up to
     * MAX_RETRIES in all, while networkUp says a network is there. The config loader uses it too.
     */
    public static <T> void loadJson(HttpCall client, int urlRes, Class<T> type, String what, int attempt,
            BooleanSupplier networkUp, Consumer<T> onLoaded, Consumer<String> onError) {
        String url = MyApplication.getInstance().getString(urlRes);
        Request request = new Request.Builder().url(url).build();
        client.real().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (attempt < MAX_RETRIES && networkUp.getAsBoolean()) {
                    loadJson(client, urlRes, type, what, attempt + 1, networkUp, onLoaded, onError);
                } else {
                    onError.accept(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (response) {
                    if (!response.isSuccessful()) {
                        onError.accept("HTTP " + response.code());
                        return;
                    }
                    T data;
                    try {
                        data = new Gson().fromJson(response.body().string(), type);
                    } catch (JsonParseException | IOException e) {
                        onError.accept(e.getMessage());
                        return;
                    }
                    if (data == null) {
                        onError.accept("empty " + what);
                    } else {
                        onLoaded.accept(data);
                    }
                }
            }
        });
    }
}
