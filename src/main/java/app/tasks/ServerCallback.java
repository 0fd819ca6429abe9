/*
 * Handles asynchronous OkHttp responses for the PM server screen, with the code picking which
 * request is being answered. The default code reads a JSON config that fills the activity's host
 * markers, link bases and embed prefixes. Code 0 reads the page's server items and asks the
 * activity to load each one. Code 1 reads iframe sources, rewrites known mirror domains to the
 * configured link bases and hands each URL to the extractor for its host. Because code 1 reads the
 * fields the default code stores, the config response must be handled first. Failures are reported
 * on the UI thread through ProxyFetchRunnable, ServerLoadTask or ServerUpdateTask.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import app.check.LinkChecker;
import app.extract.LinkExtractor;
import app.media.MediaExtractor;
import app.resolve.LinkResolver;
import app.scrape.HostScraper;
import app.video.scrape.HostExtractor;
import app.video.scrape.MultiTaskHandler;
import app.video.scrape.ServerHolder;
import app.video.scrape.VideoExtractor;

import com.app.cimacloud.Server_PM.Activity.Server_Activity_PM;
import com.google.android.gms.internal.measurement.n3_2;

import java.io.IOException;

import ji.f0_2;
import ji.g0_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerCallback implements Callback, ji.b_2 {
  /**
   * Picks the response handling: 0 for the server list, 1 for the server page with iframes, and
   * any other value for the JSON config. The same value also picks which UI task is posted on
   * failure.
   */
  public final int code;
  public final Server_Activity_PM activity;

  public ServerCallback(Server_Activity_PM activity, int code) {
    this.code = code;
    this.activity = activity;
  }

  /**
   * OkHttp invokes this off the main thread, so each branch only prints the trace and posts its
   * task with code 0 through runOnUiThread.
   */
  @Override public void onFailure(Call call, IOException e) {
    switch (code) {
      default: {
        e.printStackTrace();
        activity.runOnUiThread(new ProxyFetchRunnable(ServerCallback.this, 0));
        break;
      }
      case 0: {
        e.printStackTrace();
        ServerCallback serverCallback1 = ServerCallback.this;
        activity.runOnUiThread(new ServerLoadTask(serverCallback1, 0));
        break;
      }
      case 1: {
        e.printStackTrace();
        ServerCallback serverCallback2 = ServerCallback.this;
        activity.runOnUiThread(new ServerUpdateTask(serverCallback2, 0));
        break;
      }
    }
  }

  /**
   * Reads the body and success flag once, then branches on code. An unsuccessful response closes
   * the body and posts the failure task with code 1 (code 2 for ProxyFetchRunnable). A failed read
   * posts code 2 (code 3 for ProxyFetchRunnable).
   */
  @Override public void onResponse(Call call, Response response) {
    ResponseBody responseBody = response.body();
    boolean successful = response.isSuccessful();
    int code = this.code;
    int i = 0;
    Server_Activity_PM activity = this.activity;
    switch (code) {
      default: {
        try {
          // keeps the IOException handler valid for the body read
          if (false) {
            throw (IOException) null;
          }
          if (successful) {
            String rep = responseBody.string();
            JSONObject json = new JSONObject(rep);
            // The body must be an object with a data array. A missing array or item key raises
            // JSONException, which lands in the catch and posts ProxyFetchRunnable code 3.
            JSONArray data = json.getJSONArray("data");
            // Each item overwrites the same activity fields and posts ProxyFetchRunnable code 1.
            // With two items, the second item's values remain and the task is posted twice; an
            // empty array posts nothing.
            for (int index = 0; index < data.length(); index++) {
              JSONObject item = data.getJSONObject(index);
              activity.okru = item.getString("ok.ru");
              activity.dood = item.getString("dood");
              activity.uqload = item.getString("uqload");
              // Some JSON keys differ from the field names, for example streamtap feeds streamtape
              // and vidtuveembed feeds vidtubeEmbed, so the key strings must stay as written.
              activity.streamtape = item.getString("streamtap");
              activity.embedwish = item.getString("embedwish");
              activity.filelions = item.getString("filelions");
              activity.vidtube = item.getString("vidtube");
              activity.updown = item.getString("updown");
              activity.mixdrop = item.getString("mixdrop");
              activity.luluvdo = item.getString("luluvdo");
              activity.filemoon = item.getString("filemoon");
              activity.checkWatch = item.getString("checkwatch_pm");
              activity.okruLink = item.getString("ok.rulink");
              activity.doodLink = item.getString("doodlink");
              activity.uqloadLink = item.getString("uqloadlink");
              activity.embedwishLink = item.getString("embedwishlink");
              activity.streamtapeLink = item.getString("streamtaplink");
              activity.zidlionsLink = item.getString("zidlionslink");
              activity.updownLink = item.getString("updownlink");
              activity.vidtubeLink = item.getString("vidtubelink");
              activity.streamtapeEmbed = item.getString("streamtapembed");
              activity.uqloadEmbed = item.getString("uqloadembed");
              activity.okruEmbed = item.getString("okruembed");
              activity.doodEmbed = item.getString("doodembed");
              activity.vidtubeEmbed = item.getString("vidtuveembed");
              activity.updownEmbed = item.getString("updownembed");
              activity.filelionsEmbed = item.getString("filelionsembed");
              activity.streamwishEmbed = item.getString("streamwishembed");
              System.out.println("streamwishembed : " + activity.streamwishEmbed);
              activity.runOnUiThread(new ProxyFetchRunnable(this, 1));
            }
            break;
          }
          responseBody.close();
          activity.runOnUiThread(new ProxyFetchRunnable(this, 2));
          break;
        } catch (IOException | JSONException e) {
          e.printStackTrace();
          activity.runOnUiThread(new ProxyFetchRunnable(this, 3));
        }
        break;
      }
      case 0: {
        try {
          // keeps the IOException handler valid for the body read
          if (false) {
            throw (IOException) null;
          }
          if (successful) {
            // z is applied to the body string and J to its result with the server item selector.
            // For each match, in order, data-server and data-id are read and passed to
            // Server_Activity_PM.loadServer.
            fj.d_2 servers = wc.d_2.z(responseBody.string()).J("div.watch--servers--list ul li.server--item ");
            int size = servers.size();
            // A page with no matching items skips the loop and posts no task.
            while (i < size) {
              String num = servers.e(i).a("data-server");
              String id = servers.e(i).a("data-id");
              System.out.println("num" + " : " + num);
              System.out.println("id" + " : " + id);
              Server_Activity_PM.loadServer(activity, num, id);
              i++;
            }
            break;
          }
          responseBody.close();
          activity.runOnUiThread(new ServerLoadTask(this, 1));
          break;
        } catch (IOException e) {
          e.printStackTrace();
          activity.runOnUiThread(new ServerLoadTask(this, 2));
        }
        break;
      }
      case 1: {
        try {
          // keeps the IOException handler valid for the body read
          if (false) {
            throw (IOException) null;
          }
          if (successful) {
            // Each iframe src is rewritten and routed; a frame whose URL matches no configured
            // host marker is skipped without any UI task.
            fj.d_2 frames = wc.d_2.z(responseBody.string()).J("iframe");
            int size = frames.size();
            // Replacement is plain substring work running left to right, so a host name that has a
            // shorter prefix among the listed ones must come first. The .com uqload form is
            // replaced before the .co form; otherwise the .co replacement would leave a stray m
            // after the substituted link base.
            for (int index = 0; index < size; index++) {
              // map known mirror domains onto the configured link hosts
              String url = frames.e(index).a("src").replace("https://dooood.com", activity.doodLink).replace("https://dood.cx", activity.doodLink).replace("https://dood.wf", activity.doodLink).replace("https://dood.sh", activity.doodLink).replace("https://dood.watch", activity.doodLink).replace("https://dood.pm", activity.doodLink).replace("https://dood.to", activity.doodLink).replace("https://dood.so", activity.doodLink).replace("https://dood.ws", activity.doodLink).replace("https://dood.yt", activity.doodLink).replace("https://dood.la", activity.doodLink).replace("https://doodstream.com", activity.doodLink).replace("https://dood.re", activity.doodLink).replace("https://doods.pro", activity.doodLink).replace("https://ds2play.com", activity.doodLink).replace("https://www.doods.pro", activity.doodLink).replace("https://d0o0d.com", activity.doodLink).replace(activity.doodEmbed, activity.doodLink).replace("https://ok.ru", activity.okruLink).replace("https://www.ok.ru", activity.okruLink).replace(activity.okruEmbed, activity.okruLink).replace("https://uqload.io", activity.uqloadLink).replace("https://uqload.com", activity.uqloadLink).replace("https://uqload.co", activity.uqloadLink).replace("https://uqload.org", activity.uqloadLink).replace("https://www.uqload.io", activity.uqloadLink).replace("https://www.uqload.com", activity.uqloadLink).replace("https://www.uqload.co", activity.uqloadLink).replace("https://www.uqload.org", activity.uqloadLink).replace(activity.uqloadEmbed, activity.uqloadLink).replace("https://stape.fun", activity.streamtapeLink).replace("https://scloud.online", activity.streamtapeLink).replace("https://streamtape.com", activity.streamtapeLink).replace("https://tapeblocker.com", activity.streamtapeLink).replace("https://streamtape.cc", activity.streamtapeLink).replace("https://streamtape.to", activity.streamtapeLink).replace(activity.streamtapeEmbed, activity.streamtapeLink).replace("https://wishfast.top", activity.embedwishLink).replace("https://streamwish.top", activity.embedwishLink).replace("https://streamwish.to", activity.embedwishLink).replace("https://embedwish.com", activity.embedwishLink).replace("https://animetitans.xyz", activity.embedwishLink).replace("https://streamwish.site", activity.embedwishLink).replace(activity.streamwishEmbed, activity.embedwishLink).replace("https://zidlions.online", activity.zidlionsLink).replace("https://filelions.online", activity.zidlionsLink).replace("https://filelions.to", activity.zidlionsLink).replace("https://anime7u.com", activity.zidlionsLink).replace(activity.filelionsEmbed, activity.zidlionsLink).replace(activity.vidtubeEmbed, activity.vidtubeLink).replace(activity.updownEmbed, activity.updownLink);
              System.out.println("embed : " + url);
              // Host markers are tested in this order and only the first match runs, so a URL
              // containing two markers goes to the earlier branch. All markers come from the
              // fields the default code stored.
              if (url.contains(activity.vidtube)) {
                new MultiTaskHandler(activity, new MixDropLinkCallback(activity, url, 1), 15).extractVidtube(url);
              } else if (url.contains(activity.embedwish)) {
                // Some hosts are handed to two extractors at once, each with its own callback, so
                // the screen may receive results from both.
                new VideoExtractor(activity, 7, new FilemoonLinkCallback(activity, url)).extract(url, activity.pageUrl);
                new n3_2(activity, 6, new StreamLinkCallback(activity, url)).o(url, activity.pageUrl);
              } else if (url.contains(activity.filelions)) {
                new HostExtractor(activity, 8, new HostLinkCallback(activity, url)).fetchHtmlWithReferer(url, activity.pageUrl);
                new MultiTaskHandler(activity, new MixDropLinkCallback(activity, url, 2), 16).extractFilelions(url, activity.pageUrl);
              } else if (url.contains(activity.dood)) {
                new HostScraper(activity, new HostLinkCallback(activity, url)).scrape(url, url);
              } else if (url.contains(activity.streamtape)) {
                new MediaExtractor(new StreamLinkCallback(activity, url), 21).extractStreamtape(url);
              } else if (url.contains(activity.uqload)) {
                // The uqload, okru and mixdrop branches pass the result of activity.getReferer to
                // their callback instead of the URL itself.
                String referer = activity.getReferer(url);
                System.out.println("uqload_referer : " + referer);
                new LinkExtractor(new FilemoonLinkCallback(activity, referer), 23).extract(url);
              } else if (url.contains(activity.updown)) {
                // The updown branch defers its work: ErrorUiTask code 3 runs on the main looper
                // after 1000 ms and starts the extraction there.
                new Handler(Looper.getMainLooper()).postDelayed(new ErrorUiTask(this, url, 3), 1000L);
              } else if (url.contains(activity.okru)) {
                String referer = activity.getReferer(url);
                new MediaExtractor(new OkruLinkCallback(activity, referer), 20).extractOkru(url);
              } else if (url.contains(activity.mixdrop)) {
                String referer = activity.getReferer(url);
                new LinkResolver(null).resolveMixdrop(url, new MixDropLinkCallback(activity, referer, 0));
              } else if (url.contains(activity.luluvdo)) {
                new LinkResolver(null).resolveLuluvdo(url, new StreamLinkCallback(activity, url));
                new LinkChecker().check(url, new HostLinkCallback(activity, url));
              } else if (url.contains(activity.filemoon)) {
                new ServerHolder(activity, 8, new FilemoonLinkCallback(activity, url)).extract(url);
              }
            }
            break;
          }
          responseBody.close();
          activity.runOnUiThread(new ServerUpdateTask(this, 1));
          break;
        } catch (IOException e) {
          e.printStackTrace();
          activity.runOnUiThread(new ServerUpdateTask(this, 2));
        }
        break;
      }
    }
  }

  @Override
  public g0_2 r(Response response) {
    // Every code returns a request built from response.request() with a Proxy-Authorization
    // header from proxyUser and proxyPassword, unless response.request() already carried one.
    g0_2 request = new g0_2(response.request());
    if (request.real().header("Proxy-Authorization") != null) {
      return null;
    }
    int code = this.code;
    Server_Activity_PM activity = this.activity;
    switch (code) {
      default: {
        // Codes 0 and any other value build the same request: h7.d_2.p gets the wrapped request
        // twice, the header name and the value from bd.b_2.a on the activity's proxy credentials,
        // and its builder is wrapped in a new g0_2.
        f0_2 builder = h7.d_2.p(request, request, "Proxy-Authorization", bd.b_2.a(activity.proxyUser, activity.proxyPassword));
        return new g0_2(builder);
      }
      case 0: {
        f0_2 builder = h7.d_2.p(request, request, "Proxy-Authorization", bd.b_2.a(activity.proxyUser, activity.proxyPassword));
        return new g0_2(builder);
      }
    }
  }
}
