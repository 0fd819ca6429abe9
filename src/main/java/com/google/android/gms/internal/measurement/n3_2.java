package com.google.android.gms.internal.measurement;

import android.util.Log;

import com.applovin.impl.jw;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.handlers3.ResultListener;
import app.scrape.CaptionListener;
import app.scrape.EpisodesListener;
import app.scrape.ErrorCallback;
import app.scrape.ExtractedLink;
import app.scrape.ExtractedSource;
import app.scrape.FetchErrorListener;
import app.scrape.FetchFailedCallback;
import app.scrape.LinkCollector;
import app.scrape.LinkExtractListener;
import app.scrape.LinkListener;
import app.scrape.LuLuStreamCallback;
import app.scrape.NamedLinkListener;
import app.scrape.StartListener;
import app.scrape.UrlExtractedCallback;
import app.scrape.VidRobaCallback;
import app.scrape.VidSpeedEvalCallback;
import app.video.scrape.HostExtractor;
import app.video.server.LinkCallback;
import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;
import hosts.SourceEntry;
import model.VideoItem;
import scrape.DataListener;
import scrape.DirectLinkCallback;
import scrape.DownloadCallback;
import scrape.MultiListener;
import scrape.PlayerCallback;
import scrape.PlayerLinkCallback;
import scrape.TurboCallback;
import scrape.UrlExtractorCallback;
import listener.ResponseListener;
import requests.HttpClient;
import requests.HttpRequest;
import requests.RequestError;

/**
 * App code that R8 placed in this GMS package: a merged packed-script extractor (kinds 4, 6, 11,
 * 13), the Fast Android Networking string listener that feeds it, and a (url, name) result pair.
 * As listener (owner, referer, kind) of a HostExtractor it parses that extractor's page with its
 * HostExtractor parser: 9 Hd1 (fetchScriptWithReferer), 10 Mirvad (fetchEmbedWithReferer), 14
 * Vidshar (fetchPlayerWithReferer), 5 EgyBestVid (RO, HostExtractor kind 6), 12 Ups2up (RO,
 * HostExtractor kind 12), and hands the file URL to the extractor's callback (its second).
 * (self, id, 18) is the RO screen's receiver of the Stardima sources (r).
 */
public final class n3_2 implements ResponseListener {

    /** Desktop browser user agent the packed-script hosts are fetched with. */
    static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 "
            + "(KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";

    private static final Pattern PACKED = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split", Pattern.DOTALL);
    private static final Pattern FILE = Pattern.compile("file:\\s*\"(.+?)\"");
    private static final Pattern HLS2 = Pattern.compile("\"hls2\"\\s*:\\s*\"(https?://[^\"]+)\"");
    private static final Pattern SOURCE_TAG = Pattern.compile("<source[^>]+src\\s*=\\s*[\"']([^\"']+)[\"']");

    /** Picks the job: the extractor kind, or the listener kind that hands a page to its owner. */
    public final int a;
    /** The owning screen or extractor, the referer of a listener, or the found url. */
    public final Object c;
    /** The result callback, the owner of a listener, or the found link's name. */
    public final Object d;

    /** Extractor (owner, kind, callback) and result pair (url, 7, name). */
    public n3_2(Object first, int kind, Object second) {
        this.a = kind;
        this.c = first;
        this.d = second;
    }

    /** String listener (owner, referer, kind): the page goes back to the owner's parser of that kind. */
    public n3_2(Object owner, Object referer, int kind) {
        this.a = kind;
        this.c = referer;
        this.d = owner;
    }

    /** Kind 6: GETs an embedwish/FileLions page with the referer; its "hls2" stream goes to the callback. */
    public void o(String url, String referer) {
        fetch(url, referer, new n3_2(this, referer, 6));
    }

    /** Kind 11 (and 4): GETs a packed-script player page; its file URL goes to the callback. */
    public void p(String url, String referer) {
        fetch(url, referer, new n3_2(this, referer, this.a));
    }

    /** Kind 13: GETs a player page whose file URL goes to the callback's onResult. */
    public void q(String url, String referer) {
        fetch(url, referer, new n3_2(this, referer, 13));
    }

    /**
     * Kind 18 (app.callback2.Callback kind 22, Stardima): each SourceEntry(src, "720p") joins the
     * RO screen's (d) server list as a quality row; c is the row id.
     */
    public void r(List sources) {
        Server_Activity_RO self = (Server_Activity_RO) this.d;
        String id = (String) this.c;
        self.runOnUiThread(() -> {
            for (Object o : sources) {
                SourceEntry source = (SourceEntry) o;
                self.videoItems.add(new VideoItem(source.src, "جودة " + source.quality, self.showName, self.episode,
                        self.detailUrl, source.src, id));
            }
            Server_Activity_RO.postUiUpdate(self);
        });
    }

    private static void fetch(String url, String referer, ResponseListener listener) {
        HttpRequest request = jw.c(url, "Referer", referer);
        request.userAgent = USER_AGENT;
        new HttpClient(request).execute(listener);
    }

    @Override
    public void onResponse(String response) {
        if (this.d instanceof HostExtractor) {
            hostPage((HostExtractor) this.d, response);
            return;
        }
        n3_2 extractor = (n3_2) this.d;
        String url = null;
        try {
            if (this.a == 6) {
                url = hls2(response);
            } else if (this.a == 4) {
                ExtractedSource source = f(extractor, response);
                url = source == null ? null : source.url;
            } else if (this.a == 11) {
                ExtractedSource source = g(extractor, response);
                url = source == null ? null : source.url;
            } else {
                ExtractedLink link = e(extractor, response);
                url = link == null ? null : link.url;
            }
        } catch (RuntimeException ex) {
            Log.e("n3_2", "kind " + this.a + ": " + ex.getMessage());
        }
        if (url == null) {
            failed(extractor.d, "No video URL found in " + extractor.c + " (kind " + this.a + ")");
        } else if (this.a == 6) {
            // Kind 6 (embedwish / FileLions "hls2" stream): a named link.
            named(extractor.d, url, "سيرفر : FN");
        } else {
            // Kinds 4, 11 (OkPrime) and 13 (Vid1): the callback names the host.
            found(extractor.d, url);
        }
    }

    @Override
    public void onFailure(RequestError error) {
        Log.e("n3_2", "kind " + this.a + ": " + error.getMessage());
        if (this.d instanceof HostExtractor) {
            failed(((HostExtractor) this.d).second, error.getMessage());
        } else if (this.d instanceof n3_2) {
            failed(((n3_2) this.d).d, error.getMessage());
        }
    }

    /** The file URL of a HostExtractor's page (parser by kind) to its callback, or the failure. */
    private void hostPage(HostExtractor host, String html) {
        String url = null;
        try {
            switch (this.a) {
                case 9: {
                    ExtractedLink link = HostExtractor.extractHd1(host, html);
                    url = link == null ? null : link.url;
                    break;
                }
                case 10: {
                    ExtractedSource source = HostExtractor.extractMiravd(host, html);
                    url = source == null ? null : source.url;
                    break;
                }
                case 14: {
                    ExtractedSource source = HostExtractor.extractVidhsar(host, html);
                    url = source == null ? null : source.url;
                    break;
                }
                case 5: {
                    ExtractedSource source = HostExtractor.extractEgyBestVid(host, html);
                    url = source == null ? null : source.url;
                    break;
                }
                case 12: {
                    ExtractedLink link = HostExtractor.extractUps2up(host, html);
                    url = link == null ? null : link.url;
                    break;
                }
                default:
                    Log.w("n3_2", "no parser for host kind " + this.a);
            }
        } catch (RuntimeException e) {
            Log.e("n3_2", "kind " + this.a + ": " + e.getMessage());
        }
        if (url != null) {
            found(host.second, url);
        } else {
            failed(host.second, "No video URL found in " + this.c);
        }
    }

    /** Hands a found stream with its name to the callback's method for named links. */
    private static void named(Object cb, String url, String name) {
        if (cb instanceof LinkCollector) {
            ArrayList<String> urls = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();
            urls.add(url);
            names.add(name);
            ((LinkCollector) cb).onGoodStreamLinksExtracted(urls, names);
        } else if (cb instanceof NamedLinkListener) {
            ((NamedLinkListener) cb).onNamedLink(url, name);
        } else if (cb instanceof LuLuStreamCallback) {
            ((LuLuStreamCallback) cb).onWishExtracted(url, name);
        } else {
            found(cb, url);
        }
    }

    /** Hands a found file URL to the callback's method for a single link (the callback names the host). */
    private static void found(Object cb, String url) {
        if (cb instanceof ResultListener) {
            ((ResultListener) cb).onResult(url);
        } else if (cb instanceof DownloadCallback) {
            ((DownloadCallback) cb).onFileUrlExtracted(url);
        } else if (cb instanceof PlayerLinkCallback) {
            ((PlayerLinkCallback) cb).onStreamExtracted(url);
        } else if (cb instanceof LinkExtractListener) {
            ((LinkExtractListener) cb).onLinkExtracted(url);
        } else if (cb instanceof TurboCallback) {
            ((TurboCallback) cb).onSingleLinkExtracted(url);
        } else if (cb instanceof PlayerCallback) {
            ((PlayerCallback) cb).onSingleLinkExtracted(url);
        } else if (cb instanceof DirectLinkCallback) {
            ((DirectLinkCallback) cb).onUrlExtracted(url);
        } else if (cb instanceof UrlExtractedCallback) {
            ((UrlExtractedCallback) cb).onUrlExtracted(url);
        } else if (cb instanceof VidRobaCallback) {
            ((VidRobaCallback) cb).onUrlExtracted(url);
        } else if (cb instanceof VidSpeedEvalCallback) {
            ((VidSpeedEvalCallback) cb).onUrlExtracted(url);
        } else if (cb instanceof CaptionListener) {
            ((CaptionListener) cb).onText(url);
        } else if (cb instanceof DataListener) {
            ((DataListener) cb).onSingleLinkExtracted(url);
        } else if (cb instanceof LinkCallback) {
            ((LinkCallback) cb).onFileUrl(url);
        } else if (cb instanceof UrlExtractorCallback) {
            ((UrlExtractorCallback) cb).onExtractedUrl(url);
        } else if (cb instanceof LinkListener) {
            ((LinkListener) cb).onLinkResolved(url);
        } else {
            Log.w("n3_2", "no link method on " + cb + " for " + url);
        }
    }

    /** Tells the callback that the host gave no link, through its failure method. */
    private static void failed(Object cb, String message) {
        Log.e("n3_2", message);
        if (cb instanceof ResultListener) {
            ((ResultListener) cb).onFailure();
        } else if (cb instanceof DownloadCallback) {
            ((DownloadCallback) cb).onStart();
        } else if (cb instanceof PlayerLinkCallback) {
            ((PlayerLinkCallback) cb).onFailed();
        } else if (cb instanceof DirectLinkCallback) {
            ((DirectLinkCallback) cb).onError(message);
        } else if (cb instanceof app.scrape.VidsharCallback) {
            ((app.scrape.VidsharCallback) cb).onFetchFailed();
        } else if (cb instanceof MultiListener) {
            ((MultiListener) cb).onFetchFailed();
        } else if (cb instanceof StartListener) {
            ((StartListener) cb).onStart();
        } else if (cb instanceof EpisodesListener) {
            ((EpisodesListener) cb).onStart();
        } else if (cb instanceof FetchFailedCallback) {
            ((FetchFailedCallback) cb).onStart();
        } else if (cb instanceof UrlExtractorCallback) {
            ((UrlExtractorCallback) cb).onFetchFailed();
        } else if (cb instanceof FetchErrorListener) {
            ((FetchErrorListener) cb).logFetchError();
        } else if (cb instanceof LuLuStreamCallback) {
            ((LuLuStreamCallback) cb).onError(message);
        } else if (cb instanceof ErrorCallback) {
            ((ErrorCallback) cb).onError(message);
        } else if (cb instanceof scrape.StreamTapeCallback) {
            ((scrape.StreamTapeCallback) cb).onStreamTapeError(message);
        }
    }

    /** Kind 13 parser: the first file URL of the unpacked player script, or null. */
    public static ExtractedLink e(n3_2 extractor, String html) {
        String url = firstFile(html);
        return url == null ? null : new ExtractedLink(url, extractor.a);
    }

    /** Kind 4 parser: the first file URL, or the first source tag, of the player page, or null. */
    public static ExtractedSource f(n3_2 extractor, String html) {
        String url = firstFile(html);
        if (url == null) {
            Matcher m = SOURCE_TAG.matcher(html);
            url = m.find() ? m.group(1) : null;
        }
        return url == null ? null : new ExtractedSource(url, extractor.a);
    }

    /** Kind 11 parser: the first file URL of the unpacked player script, or null. */
    public static ExtractedSource g(n3_2 extractor, String html) {
        String url = firstFile(html);
        return url == null ? null : new ExtractedSource(url, extractor.a);
    }

    /** The "hls2" stream of the unpacked player script, or null. */
    static String hls2(String html) {
        Matcher m = HLS2.matcher(unpacked(html));
        return m.find() ? m.group(1) : null;
    }

    static String firstFile(String html) {
        Matcher m = FILE.matcher(unpacked(html));
        return m.find() ? m.group(1) : null;
    }

    /** The page's packed scripts unpacked with jw.e, or the page itself when it has none. */
    static String unpacked(String html) {
        Matcher m = PACKED.matcher(html);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            out.append(jw.e("eval(function(p,a,c,k,e,d)" + m.group(1) + "split('|'),0,{}))", 4)).append('\n');
        }
        return out.length() == 0 ? html : out.toString();
    }
}
