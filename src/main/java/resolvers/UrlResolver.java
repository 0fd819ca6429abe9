package resolvers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * App resolver of the Vinovo-style file host (no library class; same steps as
 * MultiTaskWorker.resolveVideoUrl): /e/ page token and base, then the /api/file/url POST.
 */
public final class UrlResolver {

    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";

    /** Host name of the file host. */
    public final String host;
    /** Cookie sent with both requests. */
    public final String cookie;
    private final OkHttpClient client = new OkHttpClient();

    public UrlResolver(String host, String cookie) {
        this.host = host;
        this.cookie = cookie;
    }

    /** Blocking: the stream URL of the file id, or an exception "File Not Found or Removed". */
    public String resolve(String id) throws Exception {
        String webUrl = "https://" + host + "/e/" + id;
        Request page = new Request.Builder().url(webUrl)
                .header("User-Agent", USER_AGENT)
                .header("Cookie", cookie == null ? "" : cookie)
                .build();
        String html;
        try (Response response = client.newCall(page).execute()) {
            webUrl = response.request().url().toString();
            html = response.body() == null ? "" : response.body().string();
        }
        Matcher token = Pattern.compile("name=\"token\"\\s*content=\"([^\"]+)").matcher(html);
        Matcher base = Pattern.compile("data-base=\"([^\"]+)").matcher(html);
        if (!token.find() || !base.find()) {
            throw new Exception("File Not Found or Removed");
        }
        String origin = "https://" + page.url().host();
        Request api = new Request.Builder().url(origin + "/api/file/url/" + id)
                .header("User-Agent", USER_AGENT)
                .header("Origin", origin)
                .header("Referer", webUrl)
                .header("X-Requested-With", "XMLHttpRequest")
                .header("Cookie", cookie == null ? "" : cookie)
                .post(new FormBody.Builder().add("token", token.group(1)).build())
                .build();
        try (Response response = client.newCall(api).execute()) {
            JSONObject json = new JSONObject(response.body() == null ? "" : response.body().string());
            if ("ok".equals(json.optString("status")) && json.has("token")) {
                return base.group(1) + "/stream/" + json.getString("token");
            }
        }
        throw new Exception("File Not Found or Removed");
    }
}
