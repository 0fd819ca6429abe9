/*
 * Maps many extractor listener interfaces and two OkHttp response handlers onto one action:
 * appending ServerItem entries to the activity's serverItems and calling refreshUi. The kind fixed
 * at construction picks the label, log tag or parser wherever a method serves more than one
 * source. onFileUrlExtracted, onSource and onStart forward to other methods here, so changing one
 * branch can change several entry points. In onResponse, kind 0 scrapes download links from a page
 * and may probe each one with a blocking HEAD request, while other kinds read an HLS master
 * playlist and post each variant to the UI thread.
 */
package app.callbacks2;

import android.util.Log;

import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;

import app.model.ServerItem;
import app.scrape.ExtractorCallback;
import app.scrape.Film77Callback;
import app.scrape.FilemoonCallback;
import app.scrape.LinkListener2;
import app.scrape.MixDropCallback;
import app.scrape.UpstreamCallback;
import app.scrape.VadbamCallback;
import app.scrape.WishCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import k0.a_2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ServerLinkCallback implements VadbamCallback, Film77Callback, LinkListener2, WishCallback, UpstreamCallback, MixDropCallback, ExtractorCallback, FilemoonCallback, Callback, com.google.protobuf.HostSourceListener, scrape.DownloadCallback {
    public final int kind;
    public final Server_Activity_BO activity;
    public final String serverName;

    public ServerLinkCallback(Server_Activity_BO activity, String serverName, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.serverName = serverName;
    }

    @Override
    public void onFetchFailed() {
        // Only logs: kind 0 uses its own tag, and kind 4 and the default write the same message.
        switch (this.kind) {
            case 0:
                Log.d("ErrorGoodStream", "Failed to fetch video data");
                return;
            case 4:
                Log.d("Error", "Failed to fetch video data");
                return;
            default:
                Log.d("Error", "Failed to fetch video data");
                return;
        }
    }

    @Override
    public void onUrlExtracted(String fileUrl) {
        Server_Activity_BO activity = this.activity;

        // kind 1 gets the MF label and the processFilm77 tag, and every other kind gets the KP
        // label.
        switch (this.kind) {
            case 1:
                String filmName77 = "\u0633\u064a\u0631\u0641\u0631 : MF";
                a3.e_2.x("Extracted File URL Film77: ", fileUrl, "processFilm77");
                activity.serverItems.add(new ServerItem(fileUrl, filmName77, activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
                Server_Activity_BO.refreshUi(activity);
                return;
            default:
                String name = "\u0633\u064a\u0631\u0641\u0631 : KP";
                a3.e_2.x("Extracted File URL Okprime: ", fileUrl, "OkPrime");
                activity.serverItems.add(new ServerItem(fileUrl, name, activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
                Server_Activity_BO.refreshUi(activity);
        }
    }

    @Override
    public void onWishExtracted(String fileUrl, String title) {
        h7.d_2.y("Extracted File URL Wish: ", fileUrl, "Server_Activity_PM", "Extracted File Name Wish: ", title, "Server_Activity_PM");
        Server_Activity_BO activity = this.activity;
        // The label is the title handed over by the extractor.
        activity.serverItems.add(new ServerItem(fileUrl, title, activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
        Server_Activity_BO.refreshUi(activity);
    }

    @Override
    public void onSourceExtracted(String uqloadUrl, String fileUrl) {
        Log.d("processUpstream", fileUrl);
        Server_Activity_BO activity = this.activity;
        // Only fileUrl enters the item, under a fixed SM label.
        activity.serverItems.add(new ServerItem(fileUrl, "\u0633\u064a\u0631\u0641\u0631 : SM", activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
        Server_Activity_BO.refreshUi(activity);
    }

    /** g_2(1).t (Upstream page): the video found on pageUrl, listed as onSourceExtracted lists it. */
    @Override
    public void onSource(String pageUrl, String videoUrl) {
        onSourceExtracted(pageUrl, videoUrl);
    }

    /** n3_2 kind 11 (OkPrime player) and DelegateCallback.fetchSource (kind 3, MixDrop): the file found. */
    @Override
    public void onFileUrlExtracted(String fileUrl) {
        // kind 3 reaches onStreamUrl and its MX label, and any other kind goes through
        // onUrlExtracted, where kind 1 gives MF and the rest KP.
        if (kind == 3) {
            onStreamUrl(fileUrl);
        } else {
            onUrlExtracted(fileUrl);
        }
    }

    @Override
    public void onStart() {
        // A start signal is treated like a failure and only produces the onFetchFailed log line
        // for this kind.
        onFetchFailed();
    }

    @Override
    public void onLinksExtracted(ArrayList urls, ArrayList qualities) {
        Server_Activity_BO activity = this.activity;

        // kind 0 falls back to a fixed GS label when qualities is shorter than urls, so with three
        // URLs and two qualities the third item gets GS. The default branch reads qualities at the
        // same index with no fallback.
        switch (this.kind) {
            case 0:
                for (int i = 0; i < urls.size(); i++) {
                    String url = (String) urls.get(i);
                    String qualityName = (i < qualities.size()) ? (String) qualities.get(i) : "سيرفر : GS";
                    Log.d("processGoodStream", url);
                    activity.serverItems.add(new ServerItem(url, qualityName, activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
                    // refreshUi runs inside the loop, once per added item.
                    Server_Activity_BO.refreshUi(activity);
                }
                return;
            default:
                for (int i = 0; i < urls.size(); i++) {
                    String url = (String) urls.get(i);
                    String quality = (String) qualities.get(i);
                    Log.d("processMp4upload", url);
                    activity.serverItems.add(new ServerItem(url, quality, activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
                    Server_Activity_BO.refreshUi(activity);
                }
        }
    }

    @Override
    public void onStreamUrl(String url) {
        System.out.println("processMixDrop : ".concat(url));
        Server_Activity_BO activity = this.activity;
        // Fixed MX label, reached directly or through onFileUrlExtracted when kind is 3.
        activity.serverItems.add(new ServerItem(url, "سيرفر : MX", activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
        Server_Activity_BO.refreshUi(activity);
    }

    @Override
    public void onFilemoonError(String error) {
        Log.e("Filemoon", "Error: " + error);
        androidx.activity.i_2 runnable = new androidx.activity.i_2(this, 28);
        // A Runnable built with this callback and code 28 is posted to the UI thread after the
        // error is logged.
        this.activity.runOnUiThread(runnable);
    }

    @Override
    public void onError(String error) {
        // Only logs; no item is added and nothing is posted to the UI thread.
        Log.e("MixDropError", error);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // kind 0 posts a Runnable built with this callback and code 27, and other kinds post a
        // DelegateCallback carrying the IOException with mode 8.
        switch (this.kind) {
            case 0:
                this.activity.runOnUiThread(new androidx.activity.i_2(this, 27));
                return;
            default:
                this.activity.runOnUiThread(new DelegateCallback(this, e, 8));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseBody responseBody = response.body();
        boolean successful = response.isSuccessful();

        switch (this.kind) {
            case 0:
                // A status outside 200–299 only closes the body, and nothing is added or
                // refreshed.
                if (!successful) {
                    responseBody.close();
                    return;
                }
                try {
                    // The attribute selector matches anchors whose class attribute is exactly
                    // "hoverable activable" inside the download list; each match yields one
                    // candidate link.
                    Iterator iterator = wc.d_2.z(responseBody.string()).J("div.Download--Wecima--Single ul.List--Download--Wecima--Single li a[class=hoverable activable]").iterator();
                    while (iterator.hasNext()) {
                        dj.k_2 element = (dj.k_2) iterator.next();
                        String href = element.c("href");

                        // Every character other than a digit or "p" is removed, so text such as "
                        // 720p HD " becomes "720p".
                        String resolution = element.J("resolution").h().replaceAll("[^0-9p]", "");

                        System.out.println("uri_we : " + href);
                        System.out.println("resolution : " + resolution);
                        // When the activity's userAgent contains "check", each link is probed
                        // before it is added; otherwise it is added without a probe.
                        boolean check = this.activity.userAgent.contains("check");

                        if (!check) {
                            this.activity.serverItems.add(new ServerItem(href, "جودة " + resolution, this.activity.episodeTitle, this.activity.itemName, this.activity.detailUrl, this.serverName));
                        } else {
                            // probe the link with a HEAD request; only links that pass the probe are listed
                            try {
                                HttpURLConnection urlConnection = (HttpURLConnection) new URL(href).openConnection();
                                urlConnection.setRequestMethod("HEAD");
                                // The probe blocks this thread for up to 5 s to connect and 5 s to
                                // read for each link, and it follows redirects. A status from 200
                                // to 399 keeps the link, and a 404 or a timeout IOException drops
                                // it.
                                urlConnection.setConnectTimeout(5000);
                                urlConnection.setReadTimeout(5000);
                                urlConnection.setInstanceFollowRedirects(true);

                                int responseCode = urlConnection.getResponseCode();
                                check = (responseCode >= 200 && responseCode < 400);
                            } catch (IOException e) {
                                check = false;
                            }

                            if (check) {
                                this.activity.serverItems.add(new ServerItem(href, "جودة " + resolution, this.activity.episodeTitle, this.activity.itemName, this.activity.detailUrl, this.serverName));
                            }
                        }
                        // Runs for every anchor, including ones whose probe dropped the link.
                        Server_Activity_BO.refreshUi(this.activity);
                    }

                } catch (Exception e) {
                    // Any exception ends the loop, and items added before it stay in the list.
                    e.printStackTrace();
                }
                return;
            default:
                // Other kinds treat the string returned by M() as an HLS master playlist and look
                // for each #EXT-X-STREAM-INF entry's RESOLUTION and the URL that follows it.
                if (successful) {
                    try {
                        String page = responseBody.string();
                        try {
                            dj.k_2 document = wc.d_2.z(page);
                            System.out.println("doc: " + document);
                            String regexgurad = document.M();
                            System.out.println("regexgurad: " + regexgurad);
                            // Group 1 is a resolution such as 1280x720, and group 2 is an https
                            // URL carrying sig and expires query parameters. Without DOTALL, "."
                            // does not cross line breaks, so the single \s must be the line break
                            // and the URL must start the next line.
                            Matcher matcher = Pattern.compile("#EXT-X-STREAM-INF:.*?RESOLUTION=(\\d+x\\d+).*?\\s(https://[^\"\\s]+\\?sig=[^&\\s]+&expires=\\d+)").matcher(regexgurad);
                            while (matcher.find()) {
                                String label = matcher.group(1);
                                String streamUrl = matcher.group(2);
                                // Skips a match whose URL text contains the I-frame tag; each
                                // remaining variant is posted to the UI thread in an a_2 built
                                // with code 9, this callback, the label and the URL.
                                if (!streamUrl.contains("#EXT-X-I-FRAME-STREAM-INF")) {
                                    System.out.println("Label: " + label + ", Index: " + streamUrl);
                                    this.activity.runOnUiThread(new a_2(9, this, label, streamUrl));
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure is caught apart from a body-read failure, and
                            // neither one posts anything to the UI thread.
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // An unsuccessful status only closes the body.
                    responseBody.close();
                }
        }
    }

    @Override
    public void onFilemoonExtracted(String fileUrl) {
        String filmName = "سيرفر :  FM";
        h7.d_2.x("URL: ", fileUrl, "Filemoon", "Filemoon", "Title: " + filmName);
        Server_Activity_BO activity = this.activity;
        // Fixed FM label; only the URL comes from the extractor.
        activity.serverItems.add(new ServerItem(fileUrl, filmName, activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
        Server_Activity_BO.refreshUi(activity);
    }
}
