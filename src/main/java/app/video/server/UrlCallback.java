/*
 * Receives results from many link-extraction listeners and from an OkHttp call, turning each found
 * URL into a ServerLink added to the activity's serverLinks list and refreshing the server list
 * after each. The mode fixed at construction picks log tags, display labels and, in onResponse,
 * which of two response formats is read. Mode 0 reads download anchors with their resolutions,
 * probing each with a HEAD request when checkMode contains "check". Other modes scan the body for
 * HLS stream entries with signed URLs and post each to the UI thread through LinkUiRunnable.
 * Parsing exceptions inside onResponse are printed and swallowed.
 */
package app.video.server;

import android.util.Log;

import com.app.cimacloud.Server_FH.Activity.Server_Activity_FH;

import app.scrape.DoodStreamCallback;
import app.scrape.DoodStreamListener;
import app.scrape.EmbedLinkListener;
import app.scrape.FileLionsCallback;
import app.scrape.FileUrlListener;
import app.scrape.GoodStreamCallback;
import app.scrape.LinkListener;
import app.scrape.QualityLink;
import app.scrape.ServerListListener;
import app.scrape.StreamUrlListener;
import app.scrape.VideoListListener;
import app.scrape.VideoSourceListener;

import app.ui.tasks2.ActivityUpdateRunnable;
import app.ui.tasks2.ResultHandler;

import app.util.LogHelper;
import network.NetworkHelper;
import app.model.ServerLink;
import app.tasks.LinkUiRunnable;
import wc.d_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlCallback implements VideoListListener, LinkListener, StreamUrlListener, VideoSourceListener, ServerListListener, FileUrlListener, EmbedLinkListener, FileLionsCallback, DoodStreamListener, Callback {
   public final int mode;
   public final Server_Activity_FH activity;
   public final String serverName;
   public UrlCallback(Server_Activity_FH activity, String serverName, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.serverName = serverName;
   }

   @Override
   public void onStart() {
      // Only logs failure text and adds nothing; modes 1 and 2 share the default tag.
      switch (mode) {
         case 0:
            Log.d("ErrorYourUpload", "Failed to fetch video data");
            return;
         case 3:
            Log.d("ErrorShofhaHelper", "Failed to fetch video data");
            return;
         case 4:
            Log.d("ErrorAflamHelper", "فشل في جلب البيانات");
            return;
         case 5:
            Log.d("ErrorGoved", "Failed to fetch video data");
            return;
         default:
            Log.d("Error", "Failed to fetch video");
            return;
      }
   }

   @Override
   public void onLinksFound(ArrayList arrayList) {
      switch (mode) {
         case 0:
            for (int i = 0; i < arrayList.size(); i++) {
               String link = (String) arrayList.get(i);
               Log.d("processYourUpload : ", link);
               // Links containing "novideo" are skipped, yet refreshServers still runs for them,
               // so the refresh count equals the list size, not the number added.
               if (!link.contains("novideo")) {
                  this.activity.serverLinks.add(new ServerLink(link, "سيرفر : YP", activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
               }
               Server_Activity_FH.refreshServers(this.activity);
            }
            return;
         case 3:
            for (int i = 0; i < arrayList.size(); i++) {
               String link = (String) arrayList.get(i);
               Log.d("processShofha", link);
               this.activity.serverLinks.add(new ServerLink(link, "سيرفر : SH", activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
               Server_Activity_FH.refreshServers(this.activity);
            }
            return;
         case 4:
            // Mode 4 expects QualityLink items instead of Strings; a String element here throws
            // ClassCastException.
            for (QualityLink item : (ArrayList<QualityLink>) arrayList) {
               String url = item.url;
               String label = item.label;
               Log.d("processAflam", "URL: " + url + " | Label: " + label);
               // Example: label "720p" gives "720p جودة"; a null or empty label falls back to
               // "سيرفر : FA".
               String name = label != null && !label.isEmpty() ? label.concat(" جودة") : "سيرفر : FA";
               this.activity.serverLinks.add(new ServerLink(item.url, name, activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
               Server_Activity_FH.refreshServers(this.activity);
            }
            return;
         // Modes 1, 2 and any value other than 0, 3 or 4 use the GV label.
         default:
            for (int i = 0; i < arrayList.size(); i++) {
               String link = (String) arrayList.get(i);
               Log.d("processGoved", link);
               this.activity.serverLinks.add(new ServerLink(link, "سيرفر : GV", activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
               Server_Activity_FH.refreshServers(this.activity);
            }
            return;
      }
   }

   @Override
   public void onLinkResolved(String fileUrl) {
      // Only mode 1 yields the DM label; every other mode gets VB.
      switch (mode) {
         case 1:
            LogHelper.logMessage("Extracted File URL MWDY: ", fileUrl, "processMwdy");
            this.activity.serverLinks.add(new ServerLink(fileUrl, "سيرفر : DM", activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
            Server_Activity_FH.refreshServers(this.activity);
            return;
         default:
            LogHelper.logMessage("Extracted File URL Vadbam: ", fileUrl, "Vadbam Eval");
            this.activity.serverLinks.add(new ServerLink(fileUrl, "سيرفر : VB", activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
            Server_Activity_FH.refreshServers(this.activity);
            return;
      }
   }

   @Override
   public void onLabeledLink(String fileUrl, String label) {
      LogHelper.logMessage("Extracted File URL FileLions: ", fileUrl, "FileLions");
      this.activity.serverLinks.add(new ServerLink(fileUrl, label, activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
      Server_Activity_FH.refreshServers(this.activity);
   }

   @Override
   public void onResult(String filename, String finalUrl) {
      // filename is ignored; only finalUrl is logged and stored.
      Log.d("processVidmoly", finalUrl);
      this.activity.serverLinks.add(new ServerLink(finalUrl, "سيرفر : VM", activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
      Server_Activity_FH.refreshServers(this.activity);
   }

   @Override
   public void onStreamUrl(String videoUrl) {
      System.out.println("processLuluStream : ".concat(videoUrl));
      this.activity.serverLinks.add(new ServerLink(videoUrl, "سيرفر : SO", activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
      Server_Activity_FH.refreshServers(this.activity);
   }

   @Override
   public void onVideoExtracted(String link, String quality) {
      NetworkHelper.logExtraction("Extracted video URL: ", link, "DoodStream", "DoodStream", "Video Name: سيرفر :  DO");
      // The quality argument is ignored, and the label always reads "سيرفر :  DO" with two spaces.
      this.activity.serverLinks.add(new ServerLink(link, "سيرفر :  DO", activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
      Server_Activity_FH.refreshServers(this.activity);
   }

   @Override
   public void onError(String message) {
      // Mode 2 passes the message to ResultHandler with selector 13 on the UI thread; every other
      // mode only logs it under LuLuStreamError.
      switch (mode) {
         case 2:
            this.activity.runOnUiThread(new ResultHandler(this, message, 13));
            return;
         default:
            Log.e("LuLuStreamError", message);
            return;
      }
   }

   @Override
   public void onVideoUrl(String videoUrl) {
      Log.d("processVoesx", videoUrl);
      this.activity.serverLinks.add(new ServerLink(videoUrl, "سيرفر : SV", activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
      Server_Activity_FH.refreshServers(this.activity);
   }

   @Override
   public void onFailure(Call call, IOException e) {
      // Mode 0 posts ActivityUpdateRunnable with selector 10, while other modes pass the
      // IOException to ResultHandler with selector 14. Both run through runOnUiThread, and no link
      // is added.
      switch (mode) {
         case 0:
            this.activity.runOnUiThread(new ActivityUpdateRunnable(this, 10));
            return;
         default:
            this.activity.runOnUiThread(new ResultHandler(this, e, 14));
            return;
      }
   }

   @Override
   public void onResponse(Call call, Response response) {
      ResponseBody responseBody = response.body();
      // Success is read once up front; OkHttp's isSuccessful means a 200 to 299 code, so any other
      // response makes both branches return without reading the body.
      boolean successful = response.isSuccessful();
      switch (mode) {
         case 0:
            if (successful) {
               try {
                  // The body text goes through d_2.z and J with a selector naming the hoverable
                  // activable anchors of the download list. Any exception in this block, including
                  // one from a null body, ends the whole loop, and links already added stay.
                  Iterator iterator = d_2.z(responseBody.string())
                        .J("div.Download--Wecima--Single ul.List--Download--Wecima--Single li a[class=hoverable activable]")
                        .iterator();
                  while (iterator.hasNext()) {
                     dj.k_2 element = (dj.k_2) iterator.next();
                     String href = element.c("href");
                     // Everything except digits and lowercase p is stripped, so "1080p HD" becomes
                     // "1080p" and the label reads "جودة 1080p". An uppercase "1080P" becomes just
                     // "1080".
                     String resolution = element.J("resolution").h().replaceAll("[^0-9p]", "");
                     System.out.println("uri_we : " + href);
                     System.out.println("resolution : " + resolution);
                     // checkMode is read again for each element; when it contains "check" each
                     // href is probed before being kept, and otherwise it is added unchecked.
                     boolean check = this.activity.checkMode.contains("check");
                     ArrayList links = this.activity.serverLinks;
                     if (check) {
                        // HEAD request: a 2xx or 3xx answer counts as reachable
                        boolean reachable;
                        HttpURLConnection connection = null;
                        try {
                           connection = (HttpURLConnection) new URL(href).openConnection();
                           connection.setRequestMethod("HEAD");
                           // Each probe can block up to 5 seconds to connect and 5 more to read,
                           // so total time grows with the anchor count. Because redirects are
                           // followed, the final target's code decides.
                           connection.setConnectTimeout(5000);
                           connection.setReadTimeout(5000);
                           connection.setInstanceFollowRedirects(true);
                           int responseCode = connection.getResponseCode();
                           reachable = responseCode >= 200 && responseCode < 400;
                        } catch (IOException e) {
                           // Any IOException, including a timeout or a malformed URL, marks the
                           // link unreachable; it is dropped and the loop moves on.
                           reachable = false;
                        } finally {
                           if (connection != null) {
                              connection.disconnect();
                           }
                        }
                        if (reachable) {
                           links.add(new ServerLink(href, "جودة " + resolution, activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
                        }
                     } else {
                        links.add(new ServerLink(href, "جودة " + resolution, activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
                     }
                     // Refresh runs for each anchor even when the probe dropped its link.
                     Server_Activity_FH.refreshServers(this.activity);
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            return;
         default:
            if (successful) {
               label44: {
                  String html;
                  try {
                     html = responseBody.string();
                  } catch (Exception e) {
                     e.printStackTrace();
                     // If reading the body fails, the break skips all parsing and nothing is
                     // posted.
                     break label44;
                  }

                  try {
                     dj.k_2 doc = d_2.z(html);
                     System.out.println("doc: " + String.valueOf(doc));
                     String text = doc.M();
                     Pattern pattern = Pattern.compile("#EXT-X-STREAM-INF:.*?RESOLUTION=(\\d+x\\d+).*?\\s(https://[^\"]+\\?sig=[^&]+&expires=\\d+)");
                     Matcher matcher = pattern.matcher(text);
                     System.out.println("regexgurad: " + text);

                     while (matcher.find()) {
                        String label = matcher.group(1);
                        String url = matcher.group(2);
                        // [^"]+ is greedy and also matches line breaks, so a match can stretch
                        // over later lines to the last signed URL. A span that takes in an I-frame
                        // tag this way is dropped rather than posted.
                        if (!url.contains("#EXT-X-I-FRAME-STREAM-INF")) {
                           System.out.println("Label: " + label + ", Index: " + url);
                           // Links are not added here; each resolution label and URL go to
                           // LinkUiRunnable with selector 12, run on the UI thread.
                           this.activity.runOnUiThread(new LinkUiRunnable(12, this, label, url));
                        }
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            }
            return;
      }
   }
}
