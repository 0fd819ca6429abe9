/*
 * Collects results from several link-extraction listeners and turns each reported URL into a
 * ServerLink appended to the activity's shared serverLinks list, calling
 * Server_Activity_FH.refreshServers after every addition. The mode field is fixed at construction
 * and picks the log tag and display label inside the callbacks that switch on it. Callbacks
 * without a switch behave the same in every mode. The start and error callbacks only log, except
 * onStart in mode 2, which posts an ActivityUpdateRunnable to the UI thread. Every added link
 * carries the activity's current contentTitle, contentImage and contentDetails plus the serverName
 * given here.
 */
package app.video.server;

import android.util.Log;

import com.app.cimacloud.Server_FH.Activity.Server_Activity_FH;
import com.applovin.impl.jw;

import app.scrape.DirectLinkListener;
import app.scrape.ErrorCallback;
import app.scrape.ErrorListener;
import app.scrape.FileLinkListener;
import app.scrape.LinkListener2;
import app.scrape.MediaListListener;
import app.scrape.PairListCallback;
import app.scrape.QualityListListener;

import app.ui.tasks2.ActivityUpdateRunnable;

import app.util.LogHelper;
import app.model.ServerLink;

import java.util.ArrayList;

public final class LinkCallback implements MediaListListener, DirectLinkListener, LinkListener2, FileLinkListener, PairListCallback, ErrorListener, QualityListListener, ErrorCallback {
   public final int mode;
   public final Server_Activity_FH activity;
   public final String serverName;

   public LinkCallback(Server_Activity_FH activity, String serverName, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.serverName = serverName;
   }

   @Override
   public final void onStart() {
      // Despite its name, in modes 0, 1 and default this only logs a failure message and adds
      // nothing. Mode 2 instead hands this callback to ActivityUpdateRunnable with selector 11 and
      // runs it on the UI thread.
      switch (mode) {
         case 0:
            Log.d("ErrorBitchute", "Failed to fetch video data");
            return;
         case 1:
            Log.d("ErrorMirvad", "Failed to fetch video data");
            return;
         case 2:
            this.activity.runOnUiThread(new ActivityUpdateRunnable(this, 11));
            return;
         default:
            Log.d("Error", "Failed to fetch video data");
            return;
      }
   }

   @Override
   public final void onUrlList(ArrayList arrayList) {
      switch (mode) {
         case 0:
            // Refresh runs once per link inside the loop, so a list of three URLs triggers three
            // refreshes; an empty list adds nothing and never refreshes. Each element is cast to
            // String, so a non-String element throws ClassCastException and leaves earlier links
            // already added.
            for (int i = 0; i < arrayList.size(); i++) {
               String link = (String) arrayList.get(i);
               Log.d("processBitchute", link);
               this.activity.serverLinks.add(new ServerLink(link, "سيرفر : BH", activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
               Server_Activity_FH.refreshServers(this.activity);
            }
            return;
         case 1:
            for (int i = 0; i < arrayList.size(); i++) {
               String link = (String) arrayList.get(i);
               Log.d("processMirvad", link);
               this.activity.serverLinks.add(new ServerLink(link, "سيرفر : RM", activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
               Server_Activity_FH.refreshServers(this.activity);
            }
            return;
         // Any mode other than 0 or 1, including 2, lands here and labels every link KV.
         default:
            for (int i = 0; i < arrayList.size(); i++) {
               String link = (String) arrayList.get(i);
               Log.d("processVidker", link);
               this.activity.serverLinks.add(new ServerLink(link, "سيرفر : KV", activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
               Server_Activity_FH.refreshServers(this.activity);
            }
            return;
      }
   }

   public final void onFileUrl(String fileUrl) {
      // Only mode 3 gives the MF label; every other mode, including 0 to 2, takes the KP branch.
      switch (mode) {
         case 3:
            LogHelper.logMessage("Extracted File URL Film77: ", fileUrl, "processFilm77");
            this.activity.serverLinks.add(new ServerLink(fileUrl, "سيرفر : MF", activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
            Server_Activity_FH.refreshServers(this.activity);
            return;
         default:
            LogHelper.logMessage("Extracted File URL Okprime: ", fileUrl, "OkPrime");
            this.activity.serverLinks.add(new ServerLink(fileUrl, "سيرفر : KP", activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
            Server_Activity_FH.refreshServers(this.activity);
            return;
      }
   }

   @Override
   public final void onLists(ArrayList urls, ArrayList labels) {
      // urls and labels are read as parallel lists by index, so labels must be at least as long as
      // urls or get(i) throws IndexOutOfBoundsException; extra labels are ignored. Each label
      // becomes the ServerLink's display name unchanged.
      for (int i=0; i<urls.size(); i++) {
         String link = (String) urls.get(i);
         String quality = (String) labels.get(i);

         Log.d("processVadbam", link);
         this.activity.serverLinks.add(new ServerLink(link, quality, activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
         Server_Activity_FH.refreshServers(this.activity);
      }
   }

   @Override
   public final void onFileLink(String fileUrl, String label) {
      Log.d("processKrakenFiles", fileUrl);
      // The concatenation yields "سيرفر :  KR" with two spaces before KR, unlike the single-space
      // labels built elsewhere; the label argument is not used.
      this.activity.serverLinks.add(new ServerLink(fileUrl, "سيرفر : " + " KR", activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
      Server_Activity_FH.refreshServers(this.activity);
   }

   @Override
   public final void onMediaUrl(String videoUrl) {
      System.out.println("processMixDrop : ".concat(videoUrl));
      this.activity.serverLinks.add(new ServerLink(videoUrl, "سيرفر : " + " MX", activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
      Server_Activity_FH.refreshServers(this.activity);
   }

   @Override
   public final void onVideoLink(String fileUrl, String label) {
      LogHelper.logMessage("Extracted Video Vidtube URL: ", fileUrl, "Server_Activity_PM");
      // Unlike the fixed labels elsewhere, the caller's label is shown as the server name as is.
      this.activity.serverLinks.add(new ServerLink(fileUrl, label, activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
      Server_Activity_FH.refreshServers(this.activity);
   }

   @Override
   public final void onDirectUrl(String url) {
      Log.d("FileLions", "سيرفر : FN - URL: ".concat(url));
      this.activity.serverLinks.add(new ServerLink(url, "سيرفر : FN", activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
      Server_Activity_FH.refreshServers(this.activity);
   }

   @Override
   public final void onError(String errorMessage) {
      // Only logs, adding no link and causing no refresh. Modes 5 and 6 pick their own tags, and
      // any other mode passes the message to jw.v with the FileLions tag.
      switch (mode) {
         case 5:
            Log.e("MixDropError", errorMessage);
            return;
         case 6:
            LogHelper.logMessage("Error: ", errorMessage, "krakenfiles");
            return;
         default:
            jw.v("Error: ", errorMessage, "FileLions");
            return;
      }
   }

   // list okru
   @Override
   public final void onQualityLinks(ArrayList list) {
      // Each element must be a String array with the URL at index 0 and the quality label at index
      // 1. A shorter array throws ArrayIndexOutOfBoundsException mid-loop, leaving earlier entries
      // already added and refreshed.
      for (int i=0 ; i<list.size(); i++) {
         String link = ((String[]) list.get(i))[0];
         String quality = ((String[]) list.get(i))[1];
         Log.d("Okru", "Link: " + link + " | Quality: " + quality);
         this.activity.serverLinks.add(new ServerLink(link, quality, activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
         Server_Activity_FH.refreshServers(this.activity);
      }
   }

   @Override
   public final void onFetchError(String errorMessage) {
      jw.v("Error: ", errorMessage, "Okru");
   }
}
