package com.app.cimacloud.Server_MO.Activity;

import android.app.Activity;

import com.app.cimacloud.Server_MO.MyApplication;

import app.ads.AppConfig;
import app.http.HttpClient;
import http.HeaderBuilder;
import http.HttpRequest;

/**
 * The MO (timemovies API) requests of the list, search and episode screens: the URL with the
 * config's three headers, the third one being the stored auth token in "auth" request mode,
 * as UiTask kind 4 builds the info request.
 */
public final class MoApi {

    private MoApi() {
    }

    public static final HttpClient client = new HttpClient();

    public static HttpRequest request(Activity activity, String url) {
        MyApplication app = (MyApplication) activity.getApplication();
        AppConfig config = app.config;
        HeaderBuilder builder = new HeaderBuilder();
        builder.url(url);
        if (config != null) {
            header(builder, config.firstHeaderName, config.firstHeaderValue);
            header(builder, config.secondHeaderName, config.secondHeaderValue);
            boolean auth = config.requestMode != null && config.requestMode.contains("auth");
            String third = auth ? (app.authResult == null ? "No result available" : app.authResult) : config.authHeaderValue;
            header(builder, config.authHeaderName, third);
        }
        return new HttpRequest(builder);
    }

    private static void header(HeaderBuilder builder, String name, String value) {
        if (name != null && !name.isEmpty() && value != null) {
            builder.addHeader(name, value);
        }
    }

    /** Runs then once the app config is there: at once, or after g_2 kind 9 has fetched it. */
    static void withConfig(Activity activity, Runnable then, Runnable onError) {
        app.ads.ConfigLoadListener.whenLoaded(activity, config -> then.run(), onError);
    }

    /** url with its page parameter: "?page=n" or "&page=n" when url already has a query. */
    static String paged(String url, int page) {
        return url + (url.contains("?") ? "&page=" : "?page=") + page;
    }

    /** The works of an API list page ("result.works": _id, title, poster) as MO's cards. */
    public static java.util.ArrayList<momodel.MoItem> works(String body) throws org.json.JSONException {
        java.util.ArrayList<momodel.MoItem> page = new java.util.ArrayList<>();
        org.json.JSONArray works = new org.json.JSONObject(body).getJSONObject("result").getJSONArray("works");
        for (int i = 0; i < works.length(); i++) {
            org.json.JSONObject work = works.getJSONObject(i);
            page.add(new momodel.MoItem(work.getString("poster"), work.getString("title"), work.getString("_id")));
        }
        return page;
    }
}
