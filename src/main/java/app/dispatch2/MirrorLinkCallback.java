/*
 * Collects stream links reported by scraper callbacks into Server_Activity_SO.items as VideoLink
 * entries, each stamped with the activity's episodes, title and detailUrl and this instance's
 * label. The kind chosen at construction steers the onStart log tag, the per-element handling and
 * display name in onItems, and whether onError also schedules a UiUpdateRunnable on the UI thread.
 * The single-link callbacks ignore kind. Most callbacks post a UI update after each added link,
 * while addQualityLinks adds a whole batch before posting once.
 */
package app.dispatch2;

import android.util.Log;

import com.app.cimacloud.Server_SO.Activity.Server_Activity_SO;
import com.applovin.impl.jw;

import app.scrape.DoodStreamCallback;
import app.scrape.DoodStreamListener;
import app.scrape.FileLionsCallback;
import app.scrape.ItemsListener;
import app.scrape.LinkItem;
import app.scrape.LuluListener;
import app.scrape.GoodStreamCallback;
import app.scrape.MirrorStartListener;
import app.scrape.QualityLinksListener;
import app.scrape.VadbamCallback;
import app.scrape.VadbamLinkListener;

import app.ui.tasks.UiUpdateRunnable;

import app.util.LogHelper;
import model.VideoLink;
import network.NetworkHelper;

import java.util.ArrayList;
import java.util.Map;

public final class MirrorLinkCallback
    implements MirrorStartListener,
        ItemsListener,
        VadbamCallback,
        VadbamLinkListener,
        FileLionsCallback,
        LuluListener,
        QualityLinksListener,
        DoodStreamListener,
        DoodStreamCallback,
        GoodStreamCallback {
  public final int kind;
  public final Server_Activity_SO server;
  public final String label;

  public MirrorLinkCallback(Server_Activity_SO server, String label, int kind) {
    this.kind = kind;
    this.server = server;
    this.label = label;
  }

  /**
   * Only logs. The tag follows kind, so kind 0 and any kind above 4 share the plain "Error" tag.
   */
  @Override
  public final void onStart() {
    switch (kind) {
      case 1 -> Log.d("ErrorMirvad", "Failed to fetch video data");
      case 2 -> Log.d("ErrorShofhaHelper", "Failed to fetch video data");
      case 3 -> Log.d("ErrorAflamHelper", "فشل في جلب البيانات");
      case 4 -> Log.d("ErrorGoved", "Failed to fetch video data");
      default -> Log.d("Error", "Failed to fetch video");
    }
  }

  @Override
  public final void onItems(ArrayList data) {
    // For kinds 1, 2 and the default, every element must be a String because each is cast before
    // use; kind 3 instead expects LinkItem objects. Kind 0 reaches the default branch and names
    // its links with the GV suffix.
    switch (kind) {
      case 1 -> {
        for (int i = 0; i < data.size(); i++) {
          String link = (String) data.get(i);
          Log.d("processMwdy", link);
          server.items.add(
              new VideoLink(link, "سيرفر : DM", server.episodes, server.title, server.detailUrl, label));
          Server_Activity_SO.postUiUpdate(server);
        }
      }
      case 2 -> {
        for (int i = 0; i < data.size(); i++) {
          String link = (String) data.get(i);
          Log.d("processShofha", link);
          server.items.add(
              new VideoLink(link, "سيرفر : SH", server.episodes, server.title, server.detailUrl, label));
          Server_Activity_SO.postUiUpdate(server);
        }
      }
      case 3 -> {
        ArrayList<LinkItem> linkItems = (ArrayList<LinkItem>) data;
        for (LinkItem item : linkItems) {
          String url = item.url;
          String itemLabel = item.label;
          Log.d("processAflam", "URL: " + url + " | Label: " + itemLabel);

          // A non-empty item label gets the fixed suffix appended, so "720" becomes "720 جودة". A
          // null or empty label falls back to the fixed name ending in "FA".
          String name = (itemLabel != null && !itemLabel.isEmpty()) ? itemLabel.concat(" جودة") : "سيرفر : FA";

          server.items.add(
              new VideoLink(
                  item.url, name, server.episodes, server.title, server.detailUrl, label));
          Server_Activity_SO.postUiUpdate(server);
        }
      }
      default -> {
        for (int i = 0; i < data.size(); i++) {
          String link = (String) data.get(i);
          Log.d("processGoved", link);
          server.items.add(
              new VideoLink(link, "سيرفر : GV", server.episodes, server.title, server.detailUrl, label));
          Server_Activity_SO.postUiUpdate(server);
        }
      }
    }
  }

  @Override
  public final void onVadbamLink(String url) {
    LogHelper.logWithTag("Extracted File URL Vadbam: ", url, "Vadbam Eval");
    server.items.add(
        new VideoLink(url, "سيرفر : VB", server.episodes, server.title, server.detailUrl, label));
    Server_Activity_SO.postUiUpdate(server);
  }

  @Override
  public final void onStreamFound(String url, String name) {
    LogHelper.logWithTag("Extracted File URL FileLions: ", url, "FileLions");

    server.items.add(
        new VideoLink(url, name, server.episodes, server.title, server.detailUrl, label));
    Server_Activity_SO.postUiUpdate(server);
  }

  @Override
  public final void onResult(String url, String link) {

    // The second argument is the one stored as the link URL; the first is neither logged nor
    // stored.
    Log.d("processVidmoly", link);
    server.items.add(
        new VideoLink(link, "سيرفر : VM", server.episodes, server.title, server.detailUrl, label));
    Server_Activity_SO.postUiUpdate(server);
  }

  @Override
  public final void onLinkResolved(String url) {

    System.out.println("processLuluStream : ".concat(url));
    server.items.add(
        new VideoLink(url, "سيرفر : SO", server.episodes, server.title, server.detailUrl, label));
    Server_Activity_SO.postUiUpdate(server);
  }

  @Override
  public final void addQualityLinks(ArrayList<Map.Entry<String, String>> qualityLinks) {
    for (Map.Entry<String, String> entry : qualityLinks) {
      // replaceAll("\\D+", "") keeps only the digits of the key, so a key "HD 1080" gives "1080".
      // That value goes to jw.g between the fixed prefix and "p" to form the display name, while
      // the entry's value is used as the URL.
      String qualityNum = jw.g("جودة ", entry.getKey().replaceAll("\\D+", ""), "p");
      server.items.add(
          new VideoLink(
              entry.getValue(), qualityNum, server.episodes, server.title, server.detailUrl, label));
    }
    // Posted once after the loop, so even an empty list triggers one update.
    Server_Activity_SO.postUiUpdate(server);
  }

  @Override
  public final void onDoodStreamLinkExtracted(String videoUrl, String videoName) {
    NetworkHelper.logUrl("Extracted video URL: ", videoUrl, "DoodStream", "DoodStream", "Video Name: سيرفر :  DO");

    server.items.add(
        new VideoLink(videoUrl, "سيرفر :  DO", server.episodes, server.title, server.detailUrl, label));
    Server_Activity_SO.postUiUpdate(server);
  }

  @Override
  public final void onError(String errorMessage) {
    // Kind 0 logs under "VK" and hands this callback, with code 16, to a UiUpdateRunnable that
    // runOnUiThread executes on the main thread. Every other kind only logs.
    switch (kind) {
      case 0 -> {
        Log.e("VK", errorMessage);
        UiUpdateRunnable currentTask = new UiUpdateRunnable(this, 16);
        server.runOnUiThread(currentTask);
      }
      default -> Log.e("LuLuStreamError", errorMessage);
    }
  }
}
