/*
 * Turns the links that scraper listeners report for one server page into VideoLink entries
 * appended to the shared Server_Activity_SO.items list, each followed by a call to
 * Server_Activity_SO.postUiUpdate. One instance serves many listener interfaces. The kind fixed at
 * construction picks the log tag and display name in onLinkResolved and the log call in onError,
 * while the other callbacks behave the same for every kind. Every VideoLink also carries the
 * activity's episodes, title and detailUrl plus this callback's label, read at the moment each
 * link arrives. The error callbacks only log.
 */
package app.dispatch2;

import android.util.Log;

import com.app.cimacloud.Server_SO.Activity.Server_Activity_SO;
import com.applovin.impl.jw;

import app.scrape.ErrorListener;
import app.scrape.FetchErrorListener;
import app.scrape.FileNLinkListener;
import app.scrape.KrakenListener;
import app.scrape.LinkListener;
import app.scrape.LinkListener2;
import app.scrape.MixDropListener;
import app.scrape.OkruListener;
import app.scrape.VidtubeListener;

import app.util.LogHelper;
import model.VideoLink;

import java.util.ArrayList;

public final class HostLinkCallback
    implements LinkListener,
        FetchErrorListener,
        LinkListener2,
        FileNLinkListener,
        KrakenListener,
        MixDropListener,
        VidtubeListener,
        ErrorListener,
        OkruListener,
        scrape.OkruListener {
  /**
   * Steers onLinkResolved (0, 1, 2, anything else) and onError (4, 5, anything else). A kind of 4
   * or 5 therefore lands in the default branch of onLinkResolved, and kinds 0 to 3 land in the
   * default of onError.
   */
  public final int kind;
  public final Server_Activity_SO server;
  /**
   * Passed as the last constructor argument of every VideoLink this callback creates.
   */
  public final String label;

  public HostLinkCallback(Server_Activity_SO server, String label, int kind) {
    this.kind = kind;
    this.server = server;
    this.label = label;
  }

  @Override
  public final void logFetchError() {
    Log.d("Error", "Failed to fetch video data");
  }

  @Override
  public final void onLinkResolved(String url) {
    // The branches differ only in log tag and fixed display name; for example, kind 1 logs under
    // "processMwdy" and adds the URL under the name ending in "DM".
    switch (kind) {
      case 0 -> {
        LogHelper.logWithTag("Extracted File URL HdVKEVal: ", url, "processHdVK");
        server.items.add(
            new VideoLink(url, "سيرفر : HK", server.episodes, server.title, server.detailUrl, label));
        Server_Activity_SO.postUiUpdate(server);
      }
      case 1 -> {
        LogHelper.logWithTag("Extracted File URL MWDY: ", url, "processMwdy");
        server.items.add(
            new VideoLink(url, "سيرفر : DM", server.episodes, server.title, server.detailUrl, label));
        Server_Activity_SO.postUiUpdate(server);
      }
      case 2 -> {
        LogHelper.logWithTag("Extracted File URL Film77: ", url, "processFilm77");
        server.items.add(
            new VideoLink(url, "سيرفر : MF", server.episodes, server.title, server.detailUrl, label));
        Server_Activity_SO.postUiUpdate(server);
      }
      default -> {
        LogHelper.logWithTag("Extracted File URL Okprime: ", url, "OkPrime");
        server.items.add(
            new VideoLink(url, "سيرفر : KP", server.episodes, server.title, server.detailUrl, label));
        Server_Activity_SO.postUiUpdate(server);
      }
    }
  }

  @Override
  public final void addVadbamLinks(ArrayList<String> urls, ArrayList<String> names) {
    // urls drives the loop and names is read at the same index, so names must hold at least as
    // many entries as urls or get(i) throws. A UI update is posted after every single add, not
    // once at the end.
    for (int i = 0; i < urls.size(); i++) {
      String url = urls.get(i);
      String name = names.get(i);
      Log.d("processVadbam", url);
      server.items.add(
          new VideoLink(url, name, server.episodes, server.title, server.detailUrl, label));
      Server_Activity_SO.postUiUpdate(server);
    }
  }

  @Override
  public final void onKrakenLink(String name, String url) {
    // Only name is logged and passed as the VideoLink URL; the url argument is not read here.
    Log.d("processKrakenFiles", name);
    server.items.add(
        new VideoLink(name, "سيرفر :  KR", server.episodes, server.title, server.detailUrl, label));
    Server_Activity_SO.postUiUpdate(server);
  }

  @Override
  public final void onMixDropLink(String convertedUrl) {
    System.out.println("processMixDrop : ".concat(convertedUrl));
    server.items.add(
        new VideoLink(convertedUrl, "سيرفر : MX", server.episodes, server.title, server.detailUrl, label));
    Server_Activity_SO.postUiUpdate(server);
  }

  @Override
  public final void onVidtubeLink(String url, String name) {
    LogHelper.logWithTag("Extracted Video Vidtube URL: ", url, "Server_Activity_PM");

    server.items.add(
        new VideoLink(url, name, server.episodes, server.title, server.detailUrl, label));
    Server_Activity_SO.postUiUpdate(server);
  }

  @Override
  public final void onFileNLink(String url) {
    Log.d("FileLions", "سيرفر : FN - URL: ".concat(url));
    server.items.add(
        new VideoLink(url, "سيرفر : FN", server.episodes, server.title, server.detailUrl, label));
    Server_Activity_SO.postUiUpdate(server);
  }

  @Override
  public final void onError(String data) {
    // Kind 4 logs to the error log and kind 5 goes through LogHelper; every other kind, including
    // 0 to 3, uses jw.v.
    switch (kind) {
      case 4 -> Log.e("MixDropError", data);
      case 5 -> LogHelper.logWithTag("Error: ", data, "krakenfiles");
      default -> jw.v("Error: ", data, "FileLions");
    }
  }

  @Override
  public final void addOkruLinks(ArrayList<String[]> okruLinks) {
    // Each array needs at least two slots: index 0 becomes the URL and index 1 the display name,
    // so {url, "720p"} becomes a link named 720p.
    for (String[] linkData : okruLinks) {
      String url = linkData[0];
      String quality = linkData[1];

      Log.d("Okru", "Link: " + url + " | Quality: " + quality);

      server.items.add(
          new VideoLink(url, quality, server.episodes, server.title, server.detailUrl, label));
      Server_Activity_SO.postUiUpdate(server);
    }
  }

  /** InfoActivityWrapper kind 20 (ok.ru): the {url, quality} pairs, as addOkruLinks takes them. */
  @Override
  @SuppressWarnings("unchecked")
  public final void onOkruLinks(ArrayList links) {
    addOkruLinks(links);
  }

  @Override
  public final void onOkruError(String error) {
    // Routed through logOkruError so both Okru error callbacks log the same way.
    logOkruError(error);
  }

  @Override
  public final void logOkruError(String status) {
    jw.v("Error: ", status, "Okru");
  }
}
