package com.google.protobuf;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * App code that R8 placed in this package: a merged class whose int `b` picks the job. Kind 9
 * loads the remote config.
 */
public final class g_2 {

    public final int b;

    public g_2(int kind) {
        this.b = kind;
    }

    /**
     * Kind 9: loads the AppConfig from the config_url setting on a background thread and hands it
     * to onConfigLoaded, or a message to onError.
     */
    public void A(ConfigLoadListener listener) {
        String url = MyApplication.getInstance().getString(R.string.config_url);
        Request request = new Request.Builder().url(url).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (response) {
                    if (!response.isSuccessful()) {
                        listener.onError("HTTP " + response.code());
                        return;
                    }
                    AppConfig config;
                    try {
                        config = new Gson().fromJson(response.body().string(), AppConfig.class);
                    } catch (JsonParseException e) {
                        listener.onError(e.getMessage());
                        return;
                    }
                    if (config == null) {
                        listener.onError("empty config");
                    } else {
                        listener.onConfigLoaded(config);
                    }
                }
            }
        });
    }
}
