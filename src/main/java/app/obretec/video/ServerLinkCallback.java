/*
 * Collects playable links for a Server_Activity_JO from many extractor callbacks and from OkHttp
 * responses. Each success path wraps a link in a ServerEntry that carries a label, the activity's
 * contentTitle, contentImage and contentDetails, and this.url. It appends the entry to the
 * activity's shared servers list and calls notifyServersChanged. mode decides the label in
 * onUrlExtracted, how onLists pairs labels, how failures are reported and which parser onResponse
 * uses. onResponse in mode 0 reads the activity's extractMode, sourcePattern, listPattern,
 * replaceTarget, replaceValue and excludedLabel.
 */
package app.obretec.video;

import android.util.Log;

import com.app.cimacloud.Server_JO.Activity.Server_Activity_JO;

import app.scrape.DualListCallback;
import app.scrape.ExtractorCallback;
import app.scrape.LinkCallback;
import app.scrape.LinkListener2;
import app.scrape.ManifestCallback;
import app.scrape.ResultCallback2;
import app.scrape.StatusCallback;
import app.scrape.VadbamCallback;

import app.server.ActionRunnable;
import app.handlers2.UiDispatchTask;
import app.obretec.model.ServerEntry;
import app.tasks.StreamVariantRunnable;
import app.util.LogHelper;
import network.NetworkHelper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ServerLinkCallback implements Callback, ExtractorCallback, StatusCallback, LinkCallback, DualListCallback, ResultCallback2, ManifestCallback, LinkListener2, VadbamCallback {
    /**
     * Branch selector shared by several callback methods; each method interprets it on its own.
     */
    public final int mode;
    public final Server_Activity_JO activity;
    /**
     * Passed as the last ServerEntry argument for every entry built in this class, so all links
     * found here share this source URL.
     */
    public final String url;

    public ServerLinkCallback(Server_Activity_JO server_Activity_JO, String url, int mode) {
        this.mode = mode;
        this.activity = server_Activity_JO;
        this.url = url;
    }

    @Override
    public void onStart() {
        // Only logs: mode 0 uses the ErrorGoodStream tag and every other mode uses the Error tag.
        switch (mode) {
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
    public void onUrlExtracted(String str) {
        int mode = this.mode;
        Server_Activity_JO server_Activity_JO = this.activity;
        switch (mode) {
            // Mode 1 labels the extracted link MF, and every other mode labels it KP.
            case 1:
                LogHelper.log("Extracted File URL Film77: ", str, "processFilm77");
                server_Activity_JO.servers.add(new ServerEntry(str, "سيرفر : MF", server_Activity_JO.contentTitle, server_Activity_JO.contentImage, server_Activity_JO.contentDetails, url));
                Server_Activity_JO.notifyServersChanged(server_Activity_JO);
                return;
            default:
                LogHelper.log("Extracted File URL Okprime: ", str, "OkPrime");
                server_Activity_JO.servers.add(new ServerEntry(str, "سيرفر : KP", server_Activity_JO.contentTitle, server_Activity_JO.contentImage, server_Activity_JO.contentDetails, url));
                Server_Activity_JO.notifyServersChanged(server_Activity_JO);
                return;
        }
    }

    @Override
    public void onWishExtracted(String str, String str2) {
        // The label is the file name supplied by the extractor rather than a fixed server tag.
        NetworkHelper.logBoth("Extracted File URL Wish: ", str, "Server_Activity_PM", "Extracted File Name Wish: ", str2,
                "Server_Activity_PM");
        Server_Activity_JO server_Activity_JO = this.activity;
        server_Activity_JO.servers.add(new ServerEntry(str, str2, server_Activity_JO.contentTitle, server_Activity_JO.contentImage, server_Activity_JO.contentDetails, this.url));
        Server_Activity_JO.notifyServersChanged(server_Activity_JO);
    }

    @Override
    public void onResult(String str, String str2) {
        Log.d("processUpstream", str2);
        Server_Activity_JO server_Activity_JO = this.activity;
        // Adds str2 as the link under the fixed SM label.
        server_Activity_JO.servers.add(new ServerEntry(str2, "سيرفر : SM", server_Activity_JO.contentTitle, server_Activity_JO.contentImage, server_Activity_JO.contentDetails, this.url));
        Server_Activity_JO.notifyServersChanged(server_Activity_JO);
    }

    @Override
    public void onLists(ArrayList arrayList, ArrayList arrayList2) {
        int mode = this.mode;
        Server_Activity_JO server_Activity_JO = this.activity;
        String str = this.url;
        int index = 0;
        switch (mode) {
            case 0:
                // Mode 0 pairs links with labels by index and falls back to the GS tag once the
                // labels run out; for example, 3 links and 2 labels give labels[0], labels[1],
                // then the GS tag.
                while (index < arrayList.size()) {
                    String link = (String) arrayList.get(index);
                    String label = (index >= arrayList2.size()) ? "سيرفر : GS" : (String) arrayList2.get(index);
                    Log.d("processGoodStream", link);
                    server_Activity_JO.servers.add(new ServerEntry(link, label, server_Activity_JO.contentTitle, server_Activity_JO.contentImage, server_Activity_JO.contentDetails, str));
                    // notifyServersChanged runs after each addition rather than once at the end.
                    Server_Activity_JO.notifyServersChanged(server_Activity_JO);
                    index++;
                }
                return;
            default:
                // Other modes take the label at the same index from arrayList2.
                while (index < arrayList.size()) {
                    String link = (String) arrayList.get(index);
                    Log.d("processMp4upload", link);
                    server_Activity_JO.servers.add(new ServerEntry(link, (String) arrayList2.get(index), server_Activity_JO.contentTitle, server_Activity_JO.contentImage, server_Activity_JO.contentDetails, str));
                    Server_Activity_JO.notifyServersChanged(server_Activity_JO);
                    index++;
                }
                return;
        }
    }

    @Override
    public void onManifest(String str) {
        System.out.println("processMixDrop : ".concat(str));
        Server_Activity_JO server_Activity_JO = this.activity;
        // MixDrop manifests are added under the fixed MX label.
        server_Activity_JO.servers.add(new ServerEntry(str, "سيرفر : MX", server_Activity_JO.contentTitle, server_Activity_JO.contentImage, server_Activity_JO.contentDetails, this.url));
        Server_Activity_JO.notifyServersChanged(server_Activity_JO);
    }

    @Override
    public void onLinkError(String str) {
        Log.e("Filemoon", "Error: " + str);
        // A link error posts ActionRunnable code 29 to the UI thread, whereas onError below only
        // logs.
        this.activity.runOnUiThread(new ActionRunnable(this, 29));
    }

    @Override
    public void onError(String str) {
        Log.e("MixDropError", str);
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        // Mode 0 only prints the failure; other modes forward it to the UI thread as
        // UiDispatchTask code 26.
        switch (mode) {
            case 0:
                iOException.printStackTrace();
                return;
            default:
                this.activity.runOnUiThread(new UiDispatchTask(this, iOException, 26));
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ResponseBody body = response.body();
        boolean successful = response.isSuccessful();
        // An unsuccessful response has its body closed here, and both branches below then skip
        // parsing because successful is false.
        if (!successful) {
            try {
                body.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int mode = this.mode;
        Server_Activity_JO server_Activity_JO = this.activity;
        switch (mode) {
            case 0:
                if (successful) {
                    try {
                        String html = body.string();
                        // extractMode is checked for "1" first, so a value containing both "1" and
                        // "2" takes only the sourcePattern path, because that branch returns.
                        boolean contains = server_Activity_JO.extractMode.contains("1");
                        ArrayList servers = server_Activity_JO.servers;
                        if (contains) {
                            // sourcePattern needs at least two groups: group 1 is the link and
                            // group 2 is the quality, so a group 2 of 720p gives the Arabic
                            // quality prefix, two spaces, then 720p.
                            Matcher matcher = Pattern.compile(server_Activity_JO.sourcePattern).matcher(html);
                            while (matcher.find()) {
                                String src = matcher.group(1);
                                String quality = matcher.group(2);
                                server_Activity_JO.getIntent().getStringExtra("detailUrl");
                                String label = "جودة  " + quality;
                                System.out.println("srcValue: " + src);
                                System.out.println("labelValue: " + label);
                                // Matches whose label contains excludedLabel are not added, but
                                // notifyServersChanged still runs for each match.
                                if (!label.contains(server_Activity_JO.excludedLabel)) {
                                    servers.add(new ServerEntry(src, label, server_Activity_JO.contentTitle, server_Activity_JO.contentImage, server_Activity_JO.contentDetails, this.url));
                                }
                                Server_Activity_JO.notifyServersChanged(server_Activity_JO);
                            }
                            return;
                        }
                        if (server_Activity_JO.extractMode.contains("2")) {
                            Matcher matcher = Pattern.compile(server_Activity_JO.listPattern).matcher(html);
                            while (matcher.find()) {
                                // The link from group 1 is rewritten with replaceAll, so
                                // replaceTarget is treated as a regex and replaceValue may use
                                // group references such as $1.
                                String src = matcher.group(1).replaceAll(server_Activity_JO.replaceTarget, server_Activity_JO.replaceValue);
                                String quality = matcher.group(2);
                                server_Activity_JO.getIntent().getStringExtra("detailUrl");
                                String label = "جودة  " + quality;
                                System.out.println("srcValue: " + src);
                                System.out.println("labelValue: " + label);
                                if (!label.contains(server_Activity_JO.excludedLabel)) {
                                    servers.add(new ServerEntry(src, label, server_Activity_JO.contentTitle, server_Activity_JO.contentImage, server_Activity_JO.contentDetails, this.url));
                                }
                                Server_Activity_JO.notifyServersChanged(server_Activity_JO);
                            }
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            default:
                if (successful) {
                    try {
                        String html = body.string();
                        try {
                            // The body is parsed with wc.d_2.z, and the text returned by M() is
                            // scanned instead of the raw body.
                            dj.k_2 document = wc.d_2.z(html);
                            System.out.println("doc: " + document);
                            String text = document.M();
                            System.out.println("regexgurad: " + text);
                            // Expects an HLS variant tag with a RESOLUTION attribute, then
                            // whitespace and an https URL carrying sig and expires parameters;
                            // group 1 is a resolution such as 1280x720 and group 2 is the URL.
                            Matcher matcher = Pattern.compile("#EXT-X-STREAM-INF:.*?RESOLUTION=(\\d+x\\d+).*?\\s(https://[^\"]+\\?sig=[^&]+&expires=\\d+)").matcher(text);
                            while (matcher.find()) {
                                String resolution = matcher.group(1);
                                String streamUrl = matcher.group(2);
                                // A match whose URL text contains the I-frame stream tag is
                                // skipped.
                                if (!streamUrl.contains("#EXT-X-I-FRAME-STREAM-INF")) {
                                    System.out.println("Label: " + resolution + ", Index: " + streamUrl);
                                    // Each variant goes to the UI thread as StreamVariantRunnable
                                    // code 15 with its resolution and URL, instead of being added
                                    // to servers here.
                                    server_Activity_JO.runOnUiThread(new StreamVariantRunnable(15, this, resolution, streamUrl));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
        }
    }

    @Override
    public void onVideoUrl(String str) {
        NetworkHelper.logWithNote("URL: ", str, "Filemoon", "Filemoon", "Title: سيرفر :  FM");
        Server_Activity_JO server_Activity_JO = this.activity;
        // Filemoon links use the FM label, which has two spaces after the colon.
        server_Activity_JO.servers.add(new ServerEntry(str, "سيرفر :  FM", server_Activity_JO.contentTitle, server_Activity_JO.contentImage, server_Activity_JO.contentDetails, this.url));
        Server_Activity_JO.notifyServersChanged(server_Activity_JO);
    }
}
