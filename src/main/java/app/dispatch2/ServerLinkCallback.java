/*
 * Gathers video links for a Server_Activity_SO from scraper listeners and from OkHttp responses,
 * adding each one as a VideoLink to server.items and posting a UI update. Listener methods add
 * links directly under a fixed or supplied name. The kind, fixed at construction, chooses the log
 * tags, the display name in onLinkExtracted, and how errors and HTTP results are handled. As an
 * OkHttp Callback, kind 0 takes download links and their resolutions from the response body,
 * optionally keeping a link only after a HEAD probe. Other kinds scan the body for HLS stream
 * entries and hand each resolution and URL to a QualityTask on the UI thread. Failures go to
 * DispatchTask or ResultDispatcher, also run on the UI thread.
 */
package app.dispatch2;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import app.scrape.BigwarpCallback;
import app.scrape.BigwarpLinkListener;
import app.scrape.LinkAddListener;
import app.scrape.LinkExtractListener;
import app.scrape.LinkListCallback;
import app.scrape.NamedLinkListener;
import app.scrape.QualityListener;
import app.scrape.StartListener;
import app.scrape.StreamTapeCallback;

import com.app.cimacloud.Server_SO.Activity.Server_Activity_SO;
import com.applovin.impl.jw;

import app.util.LogHelper;
import model.VideoLink;
import network.NetworkHelper;
import runnables.QualityTask;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ServerLinkCallback
    implements StartListener,
        LinkAddListener,
        LinkExtractListener,
        NamedLinkListener,
        BigwarpLinkListener,
        QualityListener,
        BigwarpCallback,
        StreamTapeCallback,
        LinkListCallback,
        app.scrape.PairListCallback,
        Callback {
  public final int kind;
  public final Server_Activity_SO server;
  public final String label;

  public ServerLinkCallback(Server_Activity_SO server, String label, int kind) {
    this.kind = kind;
    this.server = server;
    this.label = label;
  }

  @Override
  public void onStart() {
    // Only logs. Kinds 3 and 6 have their own tag or message, and all others share a generic one.
    switch (kind) {
      case 3 -> Log.d("ErrorAnamov", "Failed to fetch video data");
      case 6 -> Log.d("Error", "Failed to fetch video data");
      default -> Log.d("Error", "Failed to fetch video");
    }
  }

  @Override
  public void addLinks(ArrayList<String> links) {
    // Each link is added under the fixed name ending in "MV", and a UI update follows every add.
    for (int i = 0; i < links.size(); i++) {
      String link = links.get(i);
      Log.d("processAnamov", link);
      server.items.add(
          new VideoLink(link, "سيرفر : MV", server.episodes, server.title, server.detailUrl, label));
      Server_Activity_SO.postUiUpdate(server);
    }
  }

  @Override
  public void onLinkExtracted(String url) {
    // Kind 1 names links DV and kind 2 names them CN; every other kind, 0 included, uses GV.
    switch (kind) {
      case 1 -> {
        LogHelper.logWithTag("Extracted File URL vid1: ", url, "processVID1");
        server.items.add(
            new VideoLink(url, "سيرفر : DV", server.episodes, server.title, server.detailUrl, label));
        Server_Activity_SO.postUiUpdate(server);
      }
      case 2 -> {
        LogHelper.logWithTag("Extracted File URL HD1EVal: ", url, "processHd1");
        server.items.add(
            new VideoLink(url, "سيرفر : CN", server.episodes, server.title, server.detailUrl, label));
        Server_Activity_SO.postUiUpdate(server);
      }
      default -> {
        LogHelper.logWithTag("Extracted File URL Goved: ", url, "Goved Eval");
        server.items.add(
            new VideoLink(url, "سيرفر : GV", server.episodes, server.title, server.detailUrl, label));
        Server_Activity_SO.postUiUpdate(server);
      }
    }
  }

  @Override
  public void onNamedLink(String url, String name) {
    NetworkHelper.logUrlPairs(
        "Extracted File URL Wish: ",
        url,
        "Server_Activity_SO",
        "Extracted File Name Wish: ",
        name,
        "Server_Activity_SO");
    server.items.add(
        new VideoLink(url, name, server.episodes, server.title, server.detailUrl, label));
    Server_Activity_SO.postUiUpdate(server);
  }

  @Override
  public void onBigwarpLink(String categoryInfo, String categoryUrl) {
    // Only categoryUrl is logged and stored; categoryInfo is not read.
    Log.d("processBigwarp", categoryUrl);
    server.items.add(
        new VideoLink(categoryUrl, "سيرفر :  BG", server.episodes, server.title, server.detailUrl, label));
    Server_Activity_SO.postUiUpdate(server);
  }

  /** g_2.D (Vidshar): the files and their labels, as onResults takes them. */
  @Override
  public void onLists(ArrayList<String> urls, ArrayList<String> labels) {
    onResults(urls, labels);
  }

  @Override
  public void onResults(ArrayList<String> data, ArrayList<String> data2) {
    // data and data2 are parallel: data2.get(i) is the display name for data.get(i), so data2 must
    // be at least as long as data.
    for (int i = 0; i < data.size(); i++) {
      String directUrl = data.get(i);
      String qualityLabel = data2.get(i);
      Log.d("processVidshar", directUrl);
      server.items.add(
          new VideoLink(
              directUrl, qualityLabel, server.episodes, server.title, server.detailUrl, label));
      Server_Activity_SO.postUiUpdate(server);
    }
  }

  @Override
  public void addLuluLinks(ArrayList<String> links) {
    // Every link is logged but only the first is added, under the fixed name ending in "SO". An
    // empty list adds nothing and posts no update.
    for (String link : links) {
      LogHelper.logWithTag("✅ رابط الفيديو: ", link, "LuLuStream");
    }

    if (!links.isEmpty()) {
      String defaultUrl = links.get(0);
      server.items.add(
          new VideoLink(defaultUrl, "سيرفر : SO", server.episodes, server.title, server.detailUrl, label));
      Server_Activity_SO.postUiUpdate(server);
    }
  }

  @Override
  public void onVoesxLink(String link) {
    String baseUrl = link;
    Log.d("processVoesx", link);
    server.items.add(
        new VideoLink(baseUrl, "سيرفر : SV", server.episodes, server.title, server.detailUrl, label));
    Server_Activity_SO.postUiUpdate(server);
  }

  @Override
  public void onStreamTapeExtracted(String url) {
    NetworkHelper.logUrl(
        "Extracted URL: ",
        url,
        "StreamTapeActivity",
        "StreamTapeActivity",
        "Server: سيرفر : TP");

    server.items.add(
        new VideoLink(url, "سيرفر : TP", server.episodes, server.title, server.detailUrl, label));
    Server_Activity_SO.postUiUpdate(server);
  }

  @Override
  public void onError(String data) {
    // Kind 0 passes the message with code 3 to a ResultDispatcher run on the UI thread. Other
    // kinds log it and hide server.progressBar directly.
    switch (kind) {
      case 0 -> server.runOnUiThread(new ResultDispatcher(this, data, 3));
      default -> {
        jw.v("❌ خطأ: ", data, "LuLuStream");
        server.progressBar.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onFailure(Call call, IOException e) {
    // OkHttp calls onFailure and onResponse on its own worker thread for enqueued calls, so UI
    // work here goes through runOnUiThread. Kind 0 posts a DispatchTask with code 1, and other
    // kinds post a ResultDispatcher carrying the exception with code 4.
    Activity activity = server;
    switch (kind) {
      case 0 -> activity.runOnUiThread(new DispatchTask(this, 1));
      default -> activity.runOnUiThread(new ResultDispatcher(this, e, 4));
    }
  }

  @Override
  public void onResponse(Call call, Response response) {
    // An unsuccessful response falls through both branches with no links added and no UI update.
    ResponseBody responseBody = response.body();
    boolean successful = response.isSuccessful();

    switch (kind) {
      case 0 -> {
        if (successful) {
          try {
            dj.k_2 doc =
                wc.d_2.z(responseBody.string());
            for (dj.k_2 element :
                doc.J(
                    "div.Download--Wecima--Single ul.List--Download--Wecima--Single li a[class=hoverable activable]")) {
              String uri_we = element.c("href");
              // Everything except digits and lowercase p is removed from the resolution text, so
              // "1080p HD" becomes "1080p". The display name is then the prefix followed by that
              // value.
              String res = element.J("resolution").h().replaceAll("[^0-9p]", "");
              System.out.println("uri_we : " + uri_we);
              System.out.println("resolution : " + res);

              // When checking is enabled, only links answering a HEAD request with 2xx/3xx are kept
              if (server.sourceMode.contains("check")) {
                final boolean[] isAccessible = {false};
                try {
                  URL url = new URL(uri_we);
                  HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                  connection.setRequestMethod("HEAD");
                  // Connect and read each time out after 5000 ms, and redirects are followed, so
                  // the code tested is that of the final target. An IOException such as a timeout
                  // leaves isAccessible false, and the link is dropped.
                  connection.setConnectTimeout(5000);
                  connection.setReadTimeout(5000);
                  connection.setInstanceFollowRedirects(true);

                  int responseCode = connection.getResponseCode();
                  isAccessible[0] = responseCode >= 200 && responseCode < 400;
                } catch (IOException e) {
                }
                if (isAccessible[0]) {
                  server.items.add(
                      new VideoLink(
                          uri_we, "جودة " + res, server.episodes, server.title, server.detailUrl, label));
                }
              } else {
                server.items.add(
                    new VideoLink(
                        uri_we, "جودة " + res, server.episodes, server.title, server.detailUrl, label));
              }
              // Posted once per element, whether or not the HEAD probe kept its link.
              Server_Activity_SO.postUiUpdate(server);
            }
          } catch (Exception e) {
            // Any exception stops the remaining elements, but links already added stay in
            // server.items.
            e.printStackTrace();
          }
        }
      }
      default -> {
        if (successful) {
          try {
            String dirtyData = responseBody.string();
            String regexgurad;
            try {
              dj.k_2 doc = wc.d_2.z(dirtyData);
              System.out.println("doc: " + doc);
              regexgurad = doc.M();

              System.out.println("regexgurad: " + regexgurad);
              // Finds an EXT-X-STREAM-INF tag and captures its RESOLUTION, such as 1280x720, as
              // group 1. After a whitespace character it captures an https URL carrying ?sig= and
              // &expires= digits as group 2. A tag with RESOLUTION=1920x1080 followed by such a
              // signed URL on the next line yields "1920x1080" and that URL.
              Pattern pattern =
                  Pattern.compile(
                      "#EXT-X-STREAM-INF:.*?RESOLUTION=(\\d+x\\d+).*?\\s(https://[^\"]+\\?sig=[^&]+&expires=\\d+)");
              Matcher matcher = pattern.matcher(regexgurad);
              while (matcher.find()) {
                // This local label shadows the field, so QualityTask receives the matched
                // resolution rather than the callback's label.
                String label = matcher.group(1);
                String index = matcher.group(2);
                // [^\"]+ also matches line breaks, so a capture can run across the following
                // playlist lines; any capture that reaches an I-frame entry is skipped.
                if (!index.contains("#EXT-X-I-FRAME-STREAM-INF")) {
                  System.out.println("Label: " + label + ", Index: " + index);
                  // One QualityTask with code 28 is posted per accepted match, each run on the UI
                  // thread.
                  server.runOnUiThread(new QualityTask(28, this, label, index));
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  @Override
  public void onStreamTapeError(String errorMessage) {
    // Logs through jw.v and hides server.progressBar; no link is added.
    jw.v("Error: ", errorMessage, "StreamTapeActivity");
    server.progressBar.setVisibility(View.GONE);
  }
}
