package responses;

import com.android.volley.Response;

import hosts.SourceCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Volley JSON listener of CookieRequest (kind 2: the Mail.ru video meta, fetched with the cookies
 * CookieFetchTask collected). The first video of the meta's "videos" goes to onVideoFound with
 * those cookies, since the host serves the file only to them; a meta without one goes to onError.
 */
public final class JsonResponseHandler implements Response.Listener<JSONObject> {
    public final SourceCallback callback;
    public final String cookie;
    public final int kind;

    public JsonResponseHandler(SourceCallback callback, String cookie, int kind) {
        this.callback = callback;
        this.cookie = cookie;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject meta) {
        JSONArray videos = meta.optJSONArray("videos");
        String url = videos == null || videos.length() == 0 ? "" : videos.optJSONObject(0).optString("url");
        if (url.isEmpty()) {
            callback.onError("No video in " + meta.optString("provider", "meta"));
            return;
        }
        // The meta gives protocol-relative addresses ("//cdn...").
        callback.onVideoFound(url.startsWith("//") ? "https:" + url : url, cookie);
    }
}
