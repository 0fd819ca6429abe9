/*
 * Decodes a server link into playable links and passes each one to a matching loader, or tells the
 * activity to keep loading. The activity comes from the ActivityHolder, and the type code picks
 * the action. Type 1 does one of two things. It may send one HTTP request with a Referer header.
 * Otherwise it Base64-decodes the hash= value of the server URL, pulls out http links, rewrites
 * known host prefixes to the activity's current hosts, and sends each link to the first handler
 * whose pattern matches. After that it schedules a RetryTask. The activity's playerOpened flag
 * makes sure at most one web player or web view is opened from a decoded list.
 */
package app.video.server;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.app.cimacloud.Server_FH.Activity.Server_Activity_FH;
import com.google.android.gms.internal.measurement.n3_2;

import app.decode.DecodeHelper;
import app.wrappers.InfoActivityWrapper;
import app.extract.EmbedExtractor;
import app.fetch.LinkFetcher;
import app.links.LinkResolver;
import connectivity.ConnectivityHelper;
import app.resolve.HostResolveTask;
import app.scrape.HttpCallFactory;
import app.scrape.CookieFetchTask;
import app.scrape.ScrapeHelper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.video.scrape.MultiTaskHandler;
import app.video.scrape.HostExtractor;
import app.video.scrape.ServerHolder;
import app.video.scrape.VideoScraper;
import app.video.scrape.ScrapeTask;
import app.scrape.PageScraper;

import ji.f0_2;

/**
 * Each instance runs one action, chosen by type when it is built, so the same class serves several
 * steps of the activity's loading flow.
 */
public final class LinkDecodeTask implements Runnable {

    /**
     * Only 1 selects the decode path; 0, 2 and every other value make run call continueLoading.
     */
    public final int type;
    /**
     * The activity is read from this holder when run executes, not when the task is built.
     */
    public final ActivityHolder owner;

    public LinkDecodeTask(ActivityHolder owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        Server_Activity_FH activity = owner.activity;
        switch (type) {
            case 0:
                activity.continueLoading();
                return;
            case 1:
                // Server types without "check" skip decoding completely and only start the request
                // below.
                if (!activity.serverType.contains("check")) {
                    // The request uses serverUrl as its address and refererUrl as its Referer
                    // header. Its result goes to a new ActivityHolder with type 4. The early
                    // return means no RetryTask is scheduled on this path.
                    ji.d0_2 httpCall = new ji.d0_2();
                    f0_2 httpHeaderBuilder = new f0_2(); // url and Referer
                    httpHeaderBuilder.e(activity.serverUrl);
                    httpHeaderBuilder.a("Referer", activity.refererUrl);
                    httpCall.a(new ji.g0_2(httpHeaderBuilder)).enqueue(new ActivityHolder(activity, 4));
                    return;
                }
                String str = activity.serverUrl;

                // A null serverUrl skips all decoding and posts a RetryTask of type 1 instead.
                if (str != null) {
                    // Everything after the first "hash=" is kept; 5 is the length of that marker.
                    // For example, "...?hash=QQ__" gives "QQ__".
                    int hashIndex = str.indexOf("hash=");
                    String sp = hashIndex != -1 ? str.substring(hashIndex + 5) : null;

                    if (sp != null) {
                        // Puts back characters that were swapped in the URL: "__" becomes "=" and
                        // "?" becomes "/". So "QQ__" becomes "QQ=".
                        String formattedSp = sp.replace("__", "=").replace("?", "/").trim();
                        // The lookbehind splits after every "=", without removing it, as well as
                        // at line breaks. So "QQ==QkM=" splits into "QQ=", "=" and "QkM=". A chunk
                        // made only of "=" is not filtered out and still goes to the decoder.
                        String[] lines = formattedSp.split("\\r?\\n|(?<=\\=)"); // القطع عند الأسطر الجديدة أو بعد كل علامة =
                        // Collects the links from all chunks in their original order; they are
                        // dispatched only after every chunk has been decoded.
                        ArrayList<String> decodedLinks = new ArrayList<String>();

                        for (String line : lines) {
                            line = line.trim(); // إزالة المسافات الزائدة
                            // Empty pieces, such as those from a blank line, are skipped before
                            // padding.
                            if (line.isEmpty()) {
                                continue; // تجاهل الأسطر الفارغة
                            }
                            try {
                                // إصلاح الحشو: التأكد أن طول الجزء مضاعف للـ 4
                                int padding = line.length() % 4;
                                if (padding > 0) {
                                    padding = 4 - padding;
                                    for (int i = 0; i < padding; i++) {
                                        line += "=";
                                    }
                                }

                                // Malformed input throws IllegalArgumentException. The catch below
                                // drops only that chunk, and the others are still decoded.
                                byte[] decodedBytes = Base64.decode(line, Base64.DEFAULT);
                                String decodedString = new String(decodedBytes, StandardCharsets.UTF_8);

                                // معالجة النص بعد فك التشفير (فلترة الروابط وإزالة علامات => )
                                String[] decodedLines = decodedString.split("\\r?\\n");
                                for (String decodedLine : decodedLines) {
                                    decodedLine = decodedLine.trim();
                                    if (!decodedLine.isEmpty()) {
                                        // فلترة الأسطر التي تحتوي على روابط وتنظيفها
                                        if (decodedLine.startsWith("http")) {
                                            decodedLinks.add(decodedLine);
                                        } else if (decodedLine.contains("=>")) {
                                            String[] parts = decodedLine.split("=>");
                                            // Lines with two arrows split into three parts and are
                                            // dropped. A line ending in "=>" is dropped too,
                                            // because split discards the trailing empty part and
                                            // leaves one part.
                                            if (parts.length == 2) {
                                                String linkPart = parts[1].trim();
                                                if (linkPart.startsWith("http")) {
                                                    decodedLinks.add(linkPart);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (IllegalArgumentException e) {
                                // Logs the padded chunk and the reason, then goes on to the next
                                // chunk.
                                Log.e("DecodeError", "جزء غير صالح Base64: " + line + " | سبب: " + e.getMessage());
                            }
                        }

                        // Each link is handled on its own, so one hash value can start several
                        // loaders at once.
                        for(String url : decodedLinks) {
                            // The replacements run in order, and each one changes every
                            // occurrence, so an earlier change is seen by the later ones. Known
                            // prefixes for each host family, plus that family's *OldHost field,
                            // are mapped onto the activity's current host field. Then
                            // "embed-embed-" is collapsed and oldLinkPart is swapped for
                            // newLinkPart. Every activity field used here must be non-null,
                            // because String.replace throws NullPointerException on a null
                            // argument.
                            String link = url.replace("https://dooood.com", activity.doodHost)
                                    .replace("https://dood.cx", activity.doodHost)
                                    .replace("https://dood.wf", activity.doodHost)
                                    .replace("https://dood.sh", activity.doodHost)
                                    .replace("https://dood.watch", activity.doodHost)
                                    .replace("https://dood.pm", activity.doodHost)
                                    .replace("https://dood.to", activity.doodHost)
                                    .replace("https://dood.so", activity.doodHost)
                                    .replace("https://dood.ws", activity.doodHost)
                                    .replace("https://dood.yt", activity.doodHost)
                                    .replace("https://dood.la", activity.doodHost)
                                    .replace("https://doodstream.com", activity.doodHost)
                                    .replace("https://dood.re", activity.doodHost)
                                    .replace("https://doods.pro", activity.doodHost)
                                    .replace("https://ds2play.com", activity.doodHost)
                                    .replace("https://www.doods.pro", activity.doodHost)
                                    .replace("https://d0o0d.com", activity.doodHost)
                                    .replace(activity.doodOldHost, activity.doodHost)
                                    .replace("https://www.4shared.com/web/embed/file/", activity.fourSharedHost + "/video/")
                                    .replace("https://4shared.com/web/embed/file/", activity.fourSharedHost + "/video/")
                                    .replace("https://ok.ru", activity.okHost)
                                    .replace("https://www.ok.ru", activity.okHost)
                                    .replace(activity.okOldHost, activity.okHost)
                                    .replace("https://uqload.io", activity.uqloadHost)
                                    .replace("https://uqload.com", activity.uqloadHost)
                                    .replace("https://uqload.co", activity.uqloadHost)
                                    .replace("https://uqload.org", activity.uqloadHost)
                                    .replace("https://www.uqload.io", activity.uqloadHost)
                                    .replace("https://www.uqload.com", activity.uqloadHost)
                                    .replace("https://www.uqload.co", activity.uqloadHost)
                                    .replace("https://www.uqload.org", activity.uqloadHost)
                                    .replace(activity.uqloadOldHost, activity.uqloadHost)
                                    .replace("https://www.mp4upload.com", activity.mp4uploadHost)
                                    .replace("https://mp4upload.com", activity.mp4uploadHost)
                                    .replace("https://stape.fun", activity.streamtapeHost)
                                    .replace("https://scloud.online", activity.streamtapeHost)
                                    .replace("https://streamtape.com", activity.streamtapeHost)
                                    .replace("https://tapeblocker.com", activity.streamtapeHost)
                                    .replace("https://streamtape.cc", activity.streamtapeHost)
                                    .replace("https://streamtape.to", activity.streamtapeHost)
                                    .replace(activity.streamtapeOldHost, activity.streamtapeHost)
                                    .replace("https://voe.sx", activity.voeHost)
                                    .replace("https://valeronevijao.com", activity.voeHost)
                                    .replace("https://www.voe.sx", activity.voeHost)
                                    .replace("https://wishfast.top", activity.streamwishHost)
                                    .replace("https://streamwish.top", activity.streamwishHost)
                                    .replace("https://streamwish.to", activity.streamwishHost)
                                    .replace("https://embedwish.com", activity.streamwishHost)
                                    .replace("https://animetitans.xyz", activity.streamwishHost)
                                    .replace("https://streamwish.site", activity.streamwishHost)
                                    .replace(activity.streamwishOldHost, activity.streamwishHost)
                                    .replace("https://zidlions.online", activity.filelionsHost)
                                    .replace("https://filelions.online", activity.filelionsHost)
                                    .replace("https://filelions.to", activity.filelionsHost)
                                    .replace("https://anime7u.com", activity.filelionsHost)
                                    .replace(activity.filelionsOldHost, activity.filelionsHost)
                                    .replace(activity.mirrorOldHost, activity.mirrorHost)
                                    .replace(activity.backupOldHost, activity.backupHost)
                                    .replace("https://www.vidlo.us", activity.vidloHost)
                                    .replace(activity.vidloOldHost, activity.vidloHost)
                                    .replace("embed-embed-", "embed-")
                                    .replace(activity.oldLinkPart, activity.newLinkPart);

                            System.out.println("DecodedLine : " + link);

                            // The first branch that matches wins. Each pattern field is placed
                            // inside ".*(" + p + ").*", so matches() tests whether the regex p
                            // occurs anywhere in the link. Branches using contains test a literal
                            // substring instead. The number given to each callback is passed
                            // through as given.
                            if (link.matches(".*(" + activity.pageAltPattern + ").*")) {
                                new MultiTaskHandler(activity, new LinkCallback(activity, link, 9), 15).fetchPageAlt(link);
                            } else if (link.matches(".*(" + activity.embedPattern + ").*")) {
                                activity.openEmbed(link);
                            } else if (link.matches(".*(" + activity.playerPattern + ").*")) {
                                activity.openPlayer(link);
                            } else if (link.matches(".*(" + activity.filePattern + ").*")) {
                                activity.openFile(link);
                            } else if (link.matches(".*(" + activity.pageScraperPattern + ").*")) {
                                new PageScraper(activity, new UrlCallback(activity, link, 9)).scrape(link, link);
                            } else if (link.contains(activity.extractPattern)) {
                                new InfoActivityWrapper(new StreamCallback(activity, link, 8), 21).loadStream(link);
                            } else if (link.contains(activity.resolveTaskPattern)) {
                                // The callback is bound to the URL from deriveUrl, while the
                                // resolver is given the original link.
                                String derivedUrl = activity.deriveUrl(link);
                                new HostResolveTask(new ResolveCallback(activity, derivedUrl, 8), 23).resolve(link);
                            } else if (link.contains(activity.delayedPattern)) {
                                // Opens the link through a UiTask of type 2 on the main looper,
                                // one second later.
                                new Handler(Looper.getMainLooper()).postDelayed(new UiTask(activity, link, 2), 1000);
                            } else if (link.contains(activity.extractEmbedPattern)) {
                                String derivedUrl = activity.deriveUrl(link);
                                new InfoActivityWrapper(new LinkCallback(activity, derivedUrl, 8), 20).loadPage(link);
                            } else if ((!activity.playerOpened && link.matches(".*(" + activity.webPlayerPattern + ").*"))) {
                                activity.playerOpened = true;
                                activity.runOnUiThread(new UiTask(activity, link, 3));
                            } else if (link.matches(".*(" + activity.streamPattern + ").*")) {
                                activity.openStream(link);
                            } else if (link.matches(".*(" + activity.videoScraperPattern + ").*")) {
                                VideoScraper.scrape(link, new ServerLinkResolver(activity));
                            } else if (link.contains(activity.vidmolyPattern)) {
                                // Links that already contain "http" are used as they are (this
                                // also covers "https"). Scheme-relative links such as "//host/x"
                                // get "https:" added in front.
                                if (link.contains("https") || link.contains("http")) {
                                    System.out.println("Notvidmoly: " + link);
                                    activity.openVidmoly(link);
                                } else {
                                    link = "https:" + link;
                                    System.out.println("https: vidmoly: " + link);
                                    activity.openVidmoly(link);
                                }
                            } else if (link.matches(".*(" + activity.fetchPattern + ").*")) {
                                new LinkFetcher().fetch(link, new StreamCallback(activity, link, 7));
                            } else if (link.contains(activity.sendvidPattern)) {
                                // Every "/embed" is removed before the same scheme check as above;
                                // the resulting URL is also the callback's URL.
                                String sendvidUrl = link.replace("/embed", "");
                                if (sendvidUrl.contains("https") || sendvidUrl.contains("http")) {
                                    System.out.println("NotSendvid: " + sendvidUrl);
                                    new com.google.protobuf.g_2(0).B(activity, sendvidUrl, new ResolveCallback(activity, sendvidUrl, 7));
                                } else {
                                    sendvidUrl = "https:" + sendvidUrl;
                                    System.out.println("https: Sendvid: " + sendvidUrl);
                                    new com.google.protobuf.g_2(0).B(activity, sendvidUrl, new ResolveCallback(activity, sendvidUrl, 7));
                                }
                            } else if (link.contains(activity.scriptPattern)) {
                                // The literal scriptPattern substring sends the link, with a
                                // ResultCallback bound to it, to this executor.
                                new com.google.protobuf.g_2(1).t(link, new ResultCallback(activity, link, 7));
                            } else if (link.matches(".*(" + activity.framePattern + ").*")) {
                                activity.openFrame(link);
                            } else if (link.matches(".*(" + activity.linkPattern + ").*")) {
                                activity.openLink(link);
                            } else if (link.contains(activity.fetchRefererPattern)) {
                                String derivedUrl = activity.deriveUrl(link);
                                // The link is fetched with the derived URL as its referer, and the
                                // result is reported against that derived URL.
                                new LinkFetcher().fetchWithReferer(link, derivedUrl, new ResultCallback(activity, derivedUrl, 6));
                            } else if (link.contains(activity.requestPattern)) {
                                String derivedUrl = activity.deriveUrl(link);
                                // The derived URL is the one handed to the callback.
                                ConnectivityHelper.request(link, new LinkCallback(activity, derivedUrl, 6));
                            } else if (link.matches(".*(" + activity.sourcePattern + ").*")) {
                                activity.openSource(link);
                            } else if (link.matches(".*(" + activity.resolveStreamPattern + ").*")) {
                                String derivedUrl = activity.deriveUrl(link);
                                // Resolvers on these branches are built with a null argument and
                                // used for a single call.
                                new LinkResolver(null).resolveStream(link, new LinkCallback(activity, derivedUrl, 5));
                            } else if (link.contains(activity.serverHolderPattern)) {
                                new ServerHolder(activity, 8, new ResultCallback(activity, link, 8)).load(link);
                            } else if (link.matches(".*(" + activity.videoPattern + ").*")) {
                                activity.openVideo(link);
                            } else if (link.matches(".*(" + activity.mediaPattern + ").*")) {
                                activity.openMedia(link);
                            } else if (link.matches(".*(" + activity.scanPattern + ").*")) {
                                // The link is passed as both arguments, with a LinkCallback bound
                                // to it.
                                new n3_2(activity, 11, new LinkCallback(activity, link, 4)).p(link, link);
                            } else if (link.matches(".*(" + activity.resolvePlayerPattern + ").*")) {
                                new LinkResolver(null).resolvePlayer(link, new UrlCallback(activity, link, 4));
                            } else if (link.matches(".*(" + activity.resolveEmbedPattern + ").*")) {
                                new LinkResolver(null).resolveEmbed(link, new StreamCallback(activity, link, 3));
                            } else if (link.matches(".*(" + activity.clipPattern + ").*")) {
                                activity.openClip(link);
                            } else if (link.matches(".*(" + activity.pageRefererPattern + ").*")) {
                                // The same link serves as both the page address and its referer.
                                new MultiTaskHandler(activity, new LinkCallback(activity, link, 3), 8).fetchPageWithReferer(link, link);
                            } else if (link.matches(".*(" + activity.helperFetchPattern + ").*")) {
                                new ScrapeHelper(1).fetch(link, new UrlCallback(activity, link, 3));
                            } else if (link.matches(".*(" + activity.scriptRefererPattern + ").*")) {
                                // The link is again passed as both the script address and the
                                // referer.
                                new HostExtractor(activity, 9, new StreamCallback(activity, link, 2)).fetchScriptWithReferer(link, link);
                            } else if (link.contains(activity.packedPattern)) {
                                new com.google.protobuf.g_2(7).u(link, new ResolveCallback(activity, link, 2));
                            } else if ((!activity.playerOpened && link.matches(".*(" + activity.webViewPattern + ").*"))) {
                                activity.runOnUiThread(new UiTask(activity, link, 1));
                                // Set right after posting; later links in this loop then fall
                                // through to other branches.
                                activity.playerOpened = true;
                            } else if (link.matches(".*(" + activity.resolveSourcePattern + ").*")) {
                                new LinkResolver(null).resolveSource(link, new ResultCallback(activity, link, 2));
                            } else if (link.matches(".*(" + activity.jsonPattern + ").*")) {
                                new com.google.protobuf.g_2(3).C(link, new LinkCallback(activity, link, 2));
                            } else if (link.matches(".*(" + activity.helperSourcesPattern + ").*")) {
                                new ScrapeHelper(8).fetchSources(link, new UrlCallback(activity, link, 2));
                            } else if (link.matches(".*(" + activity.embedExtractPattern + ").*")) {
                                EmbedExtractor.extract(link, new StreamCallback(activity, link, 1));
                            } else if (link.matches(".*(" + activity.castPattern + ").*")) {
                                activity.openCast(link);
                            } else if (link.matches(".*(" + activity.watchPattern + ").*")) {
                                activity.openWatch(link);
                            } else if (link.matches(".*(" + activity.apiPattern + ").*")) {
                                new com.google.protobuf.g_2(6).E(link, new ResolveCallback(activity, link, 1));
                            } else if (link.matches(".*(" + activity.viewPattern + ").*")) {
                                activity.openView(link);
                            } else if (link.matches(".*(" + activity.hostPattern + ").*")) {
                                activity.openHost(link);
                            } else if (link.matches(".*(" + activity.fetchSourcesPattern + ").*")) {
                                new LinkFetcher(activity).fetchSources(link, new ResolveCallback(activity, link, 0));
                            } else if (link.matches(".*(" + activity.decodePattern + ").*")) {
                                String derivedUrl = activity.deriveUrl(link);
                                DecodeHelper.decode(link, new ResultCallback(activity, derivedUrl, 0));
                            } else if (link.matches(".*(" + activity.delayedLongPattern + ").*")) {
                                // Like the delayed branch above, but uses UiTask type 0 and waits
                                // two seconds.
                                new Handler(Looper.getMainLooper()).postDelayed(new UiTask(activity, link, 0), 2000);
                            } else if (link.matches(".*(" + activity.asyncPattern + ").*")) {
                                // Cookie fetching runs on its own task; the ActivityHolder of type
                                // 0 receives its completion.
                                new CookieFetchTask(new MultiTaskHandler(activity, 10),new ActivityHolder(activity, 0)).execute(link);
                            } else if (link.matches(".*(" + activity.ignoredPattern + ").*")) {
                                // links of this kind are skipped
                            } else if (link.matches(".*(" + activity.agentPagePattern + ").*")) {
                                LinkResolver linkResolver = new LinkResolver(null);
                                LinkCallback linkCallback=new LinkCallback(activity, link, 0);
                                requests.HttpRequest httpRequest=new requests.HttpRequest(link);
                                // A fixed desktop browser user agent string is sent in place of
                                // the client default.
                                httpRequest.userAgent="Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";
                                // ScrapeTask receives the resolver, the link and its callback, and
                                // runs with the HTTP response.
                                new requests.HttpClient(httpRequest).execute(new ScrapeTask(22, linkResolver, link, linkCallback));
                            } else if (link.matches(".*(" + activity.agentScriptPattern + ").*")) {
                                com.google.protobuf.g_2 taskExecutor = new com.google.protobuf.g_2(8);
                                UrlCallback urlCallback=new UrlCallback(activity, link, 0);
                                requests.HttpRequest httpRequest=new requests.HttpRequest(link);
                                httpRequest.userAgent="Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";
                                // Same request setup as above, but the response goes to
                                // HttpCallFactory with the executor and a UrlCallback.
                                new requests.HttpClient(httpRequest).execute(new HttpCallFactory(19, taskExecutor, link, urlCallback));
                            }
                        }
                        // Scheduled once per decode, ten seconds later, whether or not any link
                        // matched a branch or the list was empty.
                        new Handler(Looper.getMainLooper()).postDelayed(new RetryTask(activity, 0), 10000);
                    } else {
                        // With no "hash=" in the URL, the error is only logged and no retry is
                        // scheduled.
                        Log.e("DecodeError", "لم يتم العثور على قيمة hash في الرابط");
                    }
                } else {
                    // Posted to the UI thread when serverUrl is null.
                    activity.runOnUiThread(new RetryTask(activity, 1));
                }
                return;
            // Type 2 and every other type behave exactly like type 0.
            case 2:
                activity.continueLoading();
                return;
            default:
                activity.continueLoading();
                return;
        }
    }
}
