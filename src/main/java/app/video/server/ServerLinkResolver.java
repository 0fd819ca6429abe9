package app.video.server;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.app.cimacloud.Server_FH.Activity.Server_Activity_FH;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.protobuf.g_2;

import app.scrape.DoodExtractor;
import app.scrape.PageScraper;
import app.ui.tasks2.ResultHandler;
import app.video.scrape.MultiTaskHandler;
import app.video.scrape.ScriptFetcher;
import app.video.scrape.ServerHolder;
import app.video.scrape.VudeoExtractor;
import callbacks.VideoCallback;
import checks.Assertions;
import connectivity.ConnectivityHelper;
import app.resolve.HostResolveTask;
import app.util.LogHelper;
import models.ServerItem;
import requests.RequestError;
import resolvers.HostResolver;
import scrapers.HostScraper;
import app.text.HtmlDecoder;
import app.wrappers.InfoActivityWrapper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resolves every stream mirror listed in a page's data-page JSON and hands each one to a
 * host-specific loader. It also receives results back as a VideoCallback, for example from
 * VudeoExtractor.
 */
public final class ServerLinkResolver implements VideoCallback {

    public final Server_Activity_FH activity;

    public ServerLinkResolver(Server_Activity_FH activity) {
        this.activity = activity;
    }

            @Override
            public final void onFetchFailed() {
                Log.d("Error", "Failed to fetch video");
            }

            // The page carries its props as encoded JSON in the data-page attribute
            public final String extractDataPage(String html) {
                // The match is non-greedy, so it stops at the first closing quote. Only the first
                // data-page attribute in the page is read. The captured value is still
                // HTML-encoded and is decoded by the caller.
                Pattern pattern = Pattern.compile("data-page=\\\"(.*?)\\\"", Pattern.MULTILINE);
                Matcher matcher = pattern.matcher(html);

                if (matcher.find()) {
                    return matcher.group(1);
                } else {
                    // Returning null makes parsePage do nothing for this page, and no error is
                    // reported.
                    return null;
                }
            }

            @Override
            public final void onVideoUrl(String label, String videoUrl) {
                // The label argument is not used. Every result from this path is listed under the
                // fixed "سيرفر : VO" name.
                LogHelper.debug("Server: سيرفر : VO, Vudeo URL: ", videoUrl, "Vudeo Info");

                Server_Activity_FH activity = this.activity;
                // videoUrl fills both the first and the last ServerItem argument. Title, poster
                // and type come from the activity as they are when the result arrives.
                activity.serverLinks.add(new ServerItem(videoUrl, "سيرفر : VO", activity.contentTitle, activity.contentImage, activity.contentDetails, videoUrl));

                // The item is only shown after this refresh, because the add above only changes
                // serverList.
                Server_Activity_FH.updateServerList(activity);
            }


            /**
             * Intentionally empty. Request errors arriving here are dropped without any log or UI
             * change.
             */
            public final void onResult(RequestError error) {
            }


            /**
             * Walks props.streams.data[i].mirrors[j] and routes each mirror link to exactly one
             * loader. A missing key or wrong JSON type in a stream or mirror skips only that
             * entry. One in the top-level props stops the whole walk.
             */
            public final void parsePage(String html) {

                final Server_Activity_FH activity = this.activity;

                String dataPage = extractDataPage(html);
                if (dataPage != null) {
                    String decodedJson = HtmlDecoder.decode(dataPage);
                    // Logs the full decoded JSON for every page parsed.
                    Log.d("jsonss", decodedJson);
                    try {
                        JSONObject jsonObject = new JSONObject(decodedJson);
                        JSONObject propsObject = jsonObject.getJSONObject("props");
                        JSONObject streamsObject = propsObject.getJSONObject("streams");
                        JSONArray data = streamsObject.getJSONArray("data");

                        // An empty data array adds nothing and reports nothing.
                        for (int i = 0; i < data.length(); i++) {
                            try {
                            JSONObject streamObject = data.getJSONObject(i);
                            String label = streamObject.getString("label");
                            // Strips every "(source)" occurrence from the label, not only a
                            // trailing one.
                            label = label.replace("(source)", "");
                            JSONArray mirrors = streamObject.getJSONArray("mirrors");

                            for (int j = 0; j < mirrors.length(); j++) {
                                try {
                                JSONObject mirrorObject = mirrors.getJSONObject(j);
                                String link = mirrorObject.getString("link");
                                String driver = mirrorObject.getString("driver");

                                if (!link.startsWith("https://") && !link.startsWith("http://")) {
                                    link = "https:" + link;
                                }

                                // Map known mirror domains onto the hosts configured in the activity
                                link = link.replace("https://dooood.com", activity.doodHost);
                                link = link.replace("https://dood.cx", activity.doodHost);
                                link = link.replace("https://dood.wf", activity.doodHost);
                                link = link.replace("https://dood.sh", activity.doodHost);
                                link = link.replace("https://dood.watch", activity.doodHost);
                                link = link.replace("https://dood.pm", activity.doodHost);
                                link = link.replace("https://dood.to", activity.doodHost);
                                link = link.replace("https://dood.so", activity.doodHost);
                                link = link.replace("https://dood.ws", activity.doodHost);
                                link = link.replace("https://dood.yt", activity.doodHost);
                                link = link.replace("https://dood.la", activity.doodHost);
                                link = link.replace("https://doodstream.com", activity.doodHost);
                                link = link.replace("https://dood.re", activity.doodHost);
                                link = link.replace("https://doods.pro", activity.doodHost);
                                link = link.replace("https://ds2play.com", activity.doodHost);
                                // The configured mirror host is rewritten after the fixed domains.
                                // A link that an earlier step turned into another host's value can
                                // therefore still be rewritten again here.
                                link = link.replace(activity.doodMirrorHost, activity.doodHost);
                                link = link.replace("https://www.4shared.com/web/embed/file/", activity.fourSharedHost + "/video/");
                                link = link.replace("https://4shared.com/web/embed/file/", activity.fourSharedHost + "/video/");
                                link = link.replace("https://ok.ru", activity.okHost);
                                link = link.replace("https://www.ok.ru", activity.okHost);
                                link = link.replace(activity.okMirrorHost, activity.okHost);
                                link = link.replace("https://uqload.io", activity.uqloadHost);
                                link = link.replace("https://uqload.com", activity.uqloadHost);
                                link = link.replace("https://uqload.co", activity.uqloadHost);
                                link = link.replace("https://uqload.org", activity.uqloadHost);
                                link = link.replace("https://www.uqload.io", activity.uqloadHost);
                                link = link.replace("https://www.uqload.com", activity.uqloadHost);
                                link = link.replace("https://www.uqload.co", activity.uqloadHost);
                                link = link.replace("https://www.uqload.org", activity.uqloadHost);
                                link = link.replace(activity.uqloadMirrorHost, activity.uqloadHost);
                                link = link.replace("https://www.mp4upload.com", activity.mp4uploadHost);
                                link = link.replace("https://mp4upload.com", activity.mp4uploadHost);
                                link = link.replace("https://stape.fun", activity.streamtapeHost);
                                link = link.replace("https://scloud.online", activity.streamtapeHost);
                                link = link.replace("https://streamtape.com", activity.streamtapeHost);
                                link = link.replace("https://tapeblocker.com", activity.streamtapeHost);
                                link = link.replace("https://streamtape.cc", activity.streamtapeHost);
                                link = link.replace("https://streamtape.to", activity.streamtapeHost);
                                link = link.replace(activity.streamtapeMirrorHost, activity.streamtapeHost);
                                link = link.replace("https://voe.sx", activity.voeHost);
                                link = link.replace("https://valeronevijao.com", activity.voeHost);
                                link = link.replace("https://www.voe.sx", activity.voeHost);
                                link = link.replace("https://wishfast.top", activity.streamwishHost);
                                link = link.replace("https://streamwish.top", activity.streamwishHost);
                                link = link.replace("https://streamwish.to", activity.streamwishHost);
                                link = link.replace("https://embedwish.com", activity.streamwishHost);
                                link = link.replace("https://animetitans.xyz", activity.streamwishHost);
                                link = link.replace(activity.streamwishMirrorHost, activity.streamwishHost);
                                link = link.replace("https://zidlions.online", activity.filelionsHost);
                                link = link.replace("https://filelions.online", activity.filelionsHost);
                                link = link.replace("https://filelions.to", activity.filelionsHost);
                                link = link.replace("https://anime7u.com", activity.filelionsHost);
                                link = link.replace(activity.filelionsMirrorHost, activity.filelionsHost);

                                // From here on url is final. Each branch below sees the rewritten
                                // link, not the original mirror link.
                                String url = link;

                                // Logs every rewritten mirror link.
                                Log.d("magamax",url);

                                String derivedUrl;


                                        // The branches are checked in order and the first match
                                        // wins, so reordering them changes which loader gets a
                                        // link. The activity fields are put into the regex
                                        // unescaped and must be valid regex fragments. The
                                        // surrounding ".*" is needed because matches() tests the
                                        // whole string. This first check looks only at the URL, so
                                        // it beats any driver name.
                                        if (url.matches(".*(" + activity.pageAltHostPattern + ").*")) {
                                            (new MultiTaskHandler(activity, new LinkCallback(activity, url, 9), 15)).fetchPageAlt(url);
                                        } else if (!url.matches(".*(" + activity.streamwishPattern + ").*") && !driver.contains("streamwish")) {
                                            // Most branches fire on either a URL match or a driver
                                            // name. A mirror whose driver says "vidhide" goes to
                                            // the vidhide loader even if its link points
                                            // elsewhere.
                                            if (!url.matches(".*(" + activity.vidhidePattern + ").*") && !driver.contains("vidhide")) {



                                                // Anything that is not dood at this point also goes
                                                // through the streamtape check next. Streamtape
                                                // links go to InfoActivityWrapper.fetchStreamtape.
                                                if (!url.matches(".*(" + activity.doodPattern + ").*") && !driver.contains("doodstream")) {
                                                    if (!url.contains(activity.streamtapeDomain) && !driver.contains("streamtape")) {
                                                        if (url.contains(activity.refererHostDomain)) {
                                                            // The callback gets the referer derived from the
                                                            // link, while the fetch itself uses the full link.
                                                            derivedUrl = activity.extractReferer(url);
                                                            (new HostResolveTask(new ReferrerCallback(activity, derivedUrl, 8), 23)).resolve(url);
                                                        } else if (!url.contains(activity.updownDomain) && !driver.contains("updown")) {

                                                            // Updown links never reach this point. They go to a
                                                            // ResultHandler posted on the main looper with a
                                                            // 1000 ms delay. Any driver whose name contains "ok"
                                                            // is routed to the OK branch, so this check must
                                                            // stay after the more specific driver checks above.
                                                            if (!url.contains(activity.okDomain) && !driver.contains("ok")) {
                                                                if (!url.matches(".*(" + activity.emturbovidPattern + ").*") && !driver.contains("emturbovid")) {
                                                                    if (!url.matches(".*(" + activity.vudeoPattern + ").*") && !driver.contains("vudeo")) {
                                                                        // Vidmoly is matched by URL only, with no driver
                                                                        // check. A mirror whose driver names vidmoly but
                                                                        // whose link lacks vidmolyDomain falls through to
                                                                        // the later branches.
                                                                        if (url.contains(activity.vidmolyDomain)) {
                                                                            String fullUrl;
                                                                            StringBuilder builder;
                                                                            if (!url.contains("https") && !url.contains("http")) {
                                                                                builder = (new StringBuilder()).append("https:");
                                                                                String original = fullUrl = url;
                                                                                fullUrl = builder.append(original).toString();
                                                                                System.out.println("https: vidmoly: " + fullUrl);
                                                                                Server_Activity_FH.loadVidmoly(activity, fullUrl);
                                                                            } else {
                                                                                System.out.println("Notvidmoly: " + url);
                                                                                Server_Activity_FH.loadVidmoly(activity, url);
                                                                            }
                                                                        } else if (!url.matches(".*(" + activity.bigwarpPattern + ").*") && !driver.contains("bigwarp")) {
                                                                            if (url.contains(activity.sendvidDomain)) {
                                                                                String sendvidUrl = (new StringBuilder()).append(url).append("").toString();
                                                                                derivedUrl = sendvidUrl.replace("/embed", "");
                                                                                String finalUrl;
                                                                                if (!derivedUrl.contains("https") && !derivedUrl.contains("http")) {
                                                                                    finalUrl = "https:" + derivedUrl;
                                                                                    System.out.println("https: Sendvid: " + finalUrl);
                                                                                    Server_Activity_FH.loadSendvid(activity, finalUrl);
                                                                                } else {
                                                                                    finalUrl = derivedUrl;
                                                                                    System.out.println("NotSendvid: " + derivedUrl);
                                                                                    Server_Activity_FH.loadSendvid(activity, finalUrl);
                                                                                }
                                                                            } else if (!url.contains(activity.upstreamDomain) && !driver.contains("upstream")) {
                                                                                if (!url.matches(".*(" + activity.vadbamPattern + ").*") && !driver.contains("vadbam")) {
                                                                                    // Direct links are checked before mp4upload,
                                                                                    // krakenfiles and the rest. A URL matching
                                                                                    // directLinkPattern is played directly even if its
                                                                                    // driver names one of those hosts.
                                                                                    if (url.matches(".*(" + activity.directLinkPattern + ").*")) {
                                                                                        Server_Activity_FH.loadDirectLink(activity, url);
                                                                                    } else if (!url.contains(activity.mp4uploadDomain) && !driver.contains("mp4upload")) {
                                                                                        if (!url.contains(activity.krakenfilesDomain) && !driver.contains("krakenfiles")) {
                                                                                            if (!url.matches(".*(" + activity.lulustreamPattern + ").*") && !driver.contains("lulustream")) {
                                                                                                if (!url.matches(".*(" + activity.mixdropPattern + ").*") && !driver.contains("mixdrop")) {
                                                                                                    if (!url.contains(activity.filemoonDomain) && !driver.contains("filemoon")) {


                                                                                                        // The pattern-only checks below ignore the driver
                                                                                                        // name. A link that matches none of them is dropped
                                                                                                        // without any log or list entry.
                                                                                                        if (url.matches(".*(" + activity.embedPagePattern + ").*")) {
                                                                                                            Server_Activity_FH.loadEmbedPage(activity, url);
                                                                                                        } else if (url.matches(".*(" + activity.playerPagePattern + ").*")) {
                                                                                                            Server_Activity_FH.loadPlayerPage(activity, url);
                                                                                                        } else if (url.matches(".*(" + activity.scriptedPlayerPattern + ").*")) {
                                                                                                            (new n3_2(activity, 11, new LinkCallback(activity, url, 4))).p(url, url);
                                                                                                        } else if (url.matches(".*(" + activity.sourcePagePattern + ").*")) {
                                                                                                            (new HostResolver(null)).resolveSourcePage(url, new UrlCallback(activity, url, 4));
                                                                                                        } else if (url.matches(".*(" + activity.mediaPagePattern + ").*")) {
                                                                                                            (new HostResolver(null)).resolveMediaPage(url, new StreamCallback(activity, url, 3));
                                                                                                        } else if (url.matches(".*(" + activity.streamPagePattern + ").*")) {
                                                                                                            Server_Activity_FH.loadStreamPage(activity, url);
                                                                                                        } else if (url.matches(".*(" + activity.refererPageHostPattern + ").*")) {
                                                                                                            (new MultiTaskHandler(activity, new LinkCallback(activity, url, 3), 8)).fetchPageWithReferer(url, url);
                                                                                                        } else if (url.matches(".*(" + activity.filePagePattern + ").*")) {
                                                                                                            (new PageScraper(1)).scrapeFilePage(url, new UrlCallback(activity, url, 3));
                                                                                                        } else if (url.matches(".*(" + activity.scriptHostPattern + ").*")) {
                                                                                                            (new ScriptFetcher(activity, 9, new StreamCallback(activity, url, 2))).fetchScriptWithReferer(url, url);
                                                                                                        } else if (url.contains(activity.videoHostDomain)) {
                                                                                                            (new g_2(7)).u(url, new ReferrerCallback(activity, url, 2));
                                                                                                        } else if (url.matches(".*(" + activity.hlsPagePattern + ").*")) {
                                                                                                            (new HostResolver(null)).resolveHlsPage(url, new ResultCallback(activity, url, 2));
                                                                                                        } else if (url.matches(".*(" + activity.embedFramePattern + ").*")) {
                                                                                                            (new g_2(3)).C(url, new LinkCallback(activity, url, 2));
                                                                                                        } else if (url.matches(".*(" + activity.downloadPagePattern + ").*")) {
                                                                                                            (new PageScraper(8)).scrapeDownloadPage(url, new UrlCallback(activity, url, 2));
                                                                                                        } else if (url.matches(".*(" + activity.mirrorPagePattern + ").*")) {
                                                                                                            // This is the last pattern tried. Anything after it
                                                                                                            // is silently skipped.
                                                                                                            Assertions.resolve(url, new StreamCallback(activity, url, 1));
                                                                                                        }
                                                                                                    } else {
                                                                                                        (new ServerHolder(activity, 8, new ResultCallback(activity, url, 8))).fetchFilemoon(url);
                                                                                                    }
                                                                                                } else {
                                                                                                    // The callback is given the derived referer rather
                                                                                                    // than the link itself.
                                                                                                    derivedUrl = activity.extractReferer(url);
                                                                                                    (new HostResolver(null)).resolveMixdrop(url, new LinkCallback(activity, derivedUrl, 5));
                                                                                                }
                                                                                            } else {
                                                                                                Server_Activity_FH.loadLulustream(activity, url);
                                                                                            }
                                                                                        } else {
                                                                                            derivedUrl = activity.extractReferer(url);
                                                                                            // Only the derived referer reaches the callback, and
                                                                                            // krakenfiles extraction gets the link.
                                                                                            ConnectivityHelper.extractKrakenfiles(url, new LinkCallback(activity, derivedUrl, 6));
                                                                                        }
                                                                                    } else {
                                                                                        derivedUrl = activity.extractReferer(url);
                                                                                        (new HostScraper()).scrapeMp4upload(url, derivedUrl, new ResultCallback(activity, derivedUrl, 6));
                                                                                    }
                                                                                } else {
                                                                                    Server_Activity_FH.loadVadbam(activity, url);
                                                                                }
                                                                            } else {
                                                                                (new g_2(1)).t(url, new ResultCallback(activity, url, 7));
                                                                            }
                                                                        } else {
                                                                            (new HostScraper()).scrapeBigwarp(url, new StreamCallback(activity, url, 7));
                                                                        }
                                                                    } else {
                                                                        // A fresh resolver is used so the result comes back
                                                                        // through onVideoUrl and lands in the same
                                                                        // activity's server list.
                                                                        VudeoExtractor.extract(url, new ServerLinkResolver(activity));
                                                                    }
                                                                } else {
                                                                    Server_Activity_FH.loadEmturbovid(activity, url);
                                                                }
                                                            } else {
                                                                derivedUrl = activity.extractReferer(url);
                                                                (new InfoActivityWrapper(new LinkCallback(activity, derivedUrl, 8), 20)).loadPage(url);
                                                            }
                                                        } else {
                                                            (new Handler(Looper.getMainLooper())).postDelayed(new ResultHandler(this, url, 12), 1000L);
                                                        }


                                                    } else {
                                                        (new InfoActivityWrapper(new StreamCallback(activity, url, 8), 21)).loadStream(url);
                                                    }
                                                } else {
                                                    (new DoodExtractor(activity, new UrlCallback(activity, url, 9))).fetch(url, url);
                                                }
                                            } else {
                                                Server_Activity_FH.loadVidhide(activity, url);
                                            }
                                        } else {
                                            Server_Activity_FH.loadStreamwish(activity, url);
                                        }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                    }



                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            }


                    } catch (JSONException e) {
                        // The stack trace is printed and nothing else happens. Only a failure in
                        // the top-level props stops the walk.
                        e.printStackTrace();
                    }
                }
            }
}
