package connectivity;

import java.io.IOException;
import java.util.Objects;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * App static helpers under one invented name: the android.net.ConnectivityManager check the
 * screens make before registering a NetworkCallback, and the krakenfiles page extractor
 * (OkHttp GET, jsoup parse) handing the video link to each screen's link callback.
 */
public final class ConnectivityHelper {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private ConnectivityHelper() {
    }

    // ---- before the network check ----

    /** The outline's null check of the activity that the connectivity check then reads. */
    public static void prepare(Context context) {
        Objects.requireNonNull(context);
    }

    /** See prepare. */
    public static void initialize(Context context) {
        prepare(context);
    }

    /** See prepare. */
    public static void init(Context context) {
        prepare(context);
    }

    /** See prepare. */
    public static void refresh(Context context) {
        prepare(context);
    }

    // ---- connectivity ----

    /**
     * ConnectivityManager: the active network exists and has internet capability; only then do
     * the callers register a NetworkCallback, otherwise they load (or report) at once.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** See isOnline. */
    public static boolean isAvailable(Context context) {
        return isOnline(context);
    }

    /** See isOnline. */
    public static boolean isConnected(Context context) {
        return isOnline(context);
    }

    /** See isOnline. */
    public static boolean isEnabled(Context context) {
        return isOnline(context);
    }

    /** See isOnline. */
    public static boolean hasNetwork(Context context) {
        return isOnline(context);
    }

    /** See isOnline. */
    public static boolean isNetworkAvailable(Context context) {
        return isOnline(context);
    }

    /** See isOnline. */
    public static boolean canRegisterCallback(Context context) {
        return isOnline(context);
    }

    /** See isOnline (the DS screen's name). */
    public static boolean canMonitorNetwork(Context context) {
        return isOnline(context);
    }

    // ---- krakenfiles extractor ----

    /** What the extractor hands back: the video link and the file name, or an error message. */
    private interface KrakenResult {
        void onLink(String url, String name);

        void onError(String message);
    }

    /**
     * GET the krakenfiles page, take the video source (video source[src]) and the file name
     * (span.coin-name h5, else the page title); a page without a source is an error.
     */
    private static void extract(String url, KrakenResult result) {
        Request request = new Request.Builder()
                .url(url)
                .header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/135.0.0.0 Safari/537.36")
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result.onError(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        result.onError("HTTP " + response.code());
                        return;
                    }
                    String html;
                    try {
                        html = body.string();
                    } catch (IOException e) {
                        result.onError(String.valueOf(e.getMessage()));
                        return;
                    }
                    Document document = Jsoup.parse(html, url);
                    Element source = document.selectFirst("video source[src], source[src]");
                    if (source == null) {
                        result.onError("No video source found");
                        return;
                    }
                    String link = source.attr("src");
                    if (link.startsWith("//")) {
                        link = "https:" + link;
                    } else if (!link.startsWith("http")) {
                        link = source.absUrl("src");
                    }
                    Element title = document.selectFirst("span.coin-name h5");
                    String name = title != null ? title.text() : document.title();
                    result.onLink(link, name);
                }
            }
        });
    }

    /** krakenfiles extraction for the SM screen: onLink(url, name) / onError */
    public static void lookup(String url, callback.StringCallback callback) {
        extract(url, new KrakenResult() {
            public void onLink(String link, String name) {
                callback.onLink(link, name);
            }

            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /** krakenfiles extraction for the SV screen: onKrakenLink(url, name) / onError */
    public static void fetch(String url, app.video.links.MirrorLinkCallbacks callback) {
        extract(url, new KrakenResult() {
            public void onLink(String link, String name) {
                callback.onKrakenLink(link, name);
            }

            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /** krakenfiles extraction for the FH screen: onFileLink(url, name) / onError */
    public static void extractKrakenfiles(String url, app.video.server.LinkCallback callback) {
        extract(url, new KrakenResult() {
            public void onLink(String link, String name) {
                callback.onFileLink(link, name);
            }

            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /** krakenfiles extraction for the FH screen (see extractKrakenfiles) */
    public static void request(String url, app.video.server.LinkCallback callback) {
        extractKrakenfiles(url, callback);
    }

    /** krakenfiles extraction for the SO screen: onKrakenLink(url, name) / onError */
    public static void resolveVideo(String url, app.dispatch2.HostLinkCallback callback) {
        extract(url, new KrakenResult() {
            public void onLink(String link, String name) {
                callback.onKrakenLink(link, name);
            }

            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /** krakenfiles extraction for the DS screen: onVideoFound(url, name) / onError */
    public static void fetchLink(String url, app.callbacks3.ServerLinkCallback callback) {
        extract(url, new KrakenResult() {
            public void onLink(String link, String name) {
                callback.onVideoFound(link, name);
            }

            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /** krakenfiles extraction for the RO screen (kind 17 logs its errors as krakenfiles): onKrakenFilesUrl(url, name) / onError */
    public static void resolve(String url, app.handlers3.ServerLinkCallback callback) {
        extract(url, new KrakenResult() {
            public void onLink(String link, String name) {
                callback.onKrakenFilesUrl(link, name);
            }

            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /** krakenfiles extraction for the BO screen: onKrakenExtracted(url, name) / onError */
    public static void openLink(String url, app.callbacks2.LinkResultCallback callback) {
        extract(url, new KrakenResult() {
            public void onLink(String link, String name) {
                callback.onKrakenExtracted(link, name);
            }

            public void onError(String message) {
                callback.onError(message);
            }
        });
    }
}
