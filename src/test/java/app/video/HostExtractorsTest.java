/*
 * Each test feeds one host extractor entry point an embed URL on an example host, then checks that
 * the URL it hands back is really served as video. Rec records what arrives through several
 * listener interfaces. played and playedUrl wait for a URL or an error, fail on an error, then
 * fetch the first URL with a fresh OkHttpClient and require HTTP 200 with a video or mpegurl
 * content type. get sends a request with a Referer and the fixed user agent, and routes the
 * response to whatever sink it is given. setUp runs Flow.app() before every test.
 */
package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.scrape.GoodStreamCallback;
import app.video.scrape.HostExtractor;
import app.video.scrape.MultiTaskHandler;
import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;
import com.applovin.impl.jw;
import com.google.android.gms.internal.measurement.n3_2;
import java.util.ArrayList;
import java.util.List;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import requests.HttpClient;
import requests.HttpRequest;
import scrape.DirectLinkCallback;
import testing.Flow;

/** The host extractors: a stand-in host's embed URL in, a playable stand-in URL (or the error) out. */
@RunWith(RobolectricTestRunner.class)
public class HostExtractorsTest {

    /**
     * A fixed desktop Chrome user agent. get() sets it on each request it sends.
     */
    static final String UA = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";

    /** Records what an extractor hands its listener. */
    static final class Rec implements DirectLinkCallback, GoodStreamCallback {
        /**
         * Gets entries from both onUrlExtracted and onStreamFound. Names are added only by
         * onStreamFound, so the two lists line up only when every URL came that way.
         */
        final List<String> urls = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        /**
         * A later onError overwrites an earlier message.
         */
        String error;

        @Override
        public void onUrlExtracted(String url) {
            urls.add(url);
        }

        @Override
        public void onError(String message) {
            error = message;
        }

        @Override
        public void onStreamFound(String url, String name) {
            urls.add(url);
            names.add(name);
        }

        boolean done() {
            // Also true when an error arrives after some URLs. playedUrl then fails on the error
            // anyway.
            return !urls.isEmpty() || error != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        Flow.app();
    }

    /** The first URL the listener got, after checking the stand-in serves a video there. */
    static String played(Rec rec) throws Exception {
        // Adapts a Rec to playedUrl, using its first URL and its error field.
        return playedUrl(rec::done, () -> rec.urls.isEmpty() ? null : rec.urls.get(0), () -> rec.error);
    }

    /**
     * Takes suppliers rather than a Rec, so the other test classes can pass their own recorders.
     */
    static String playedUrl(java.util.function.BooleanSupplier done, java.util.function.Supplier<String> first,
            java.util.function.Supplier<String> error) throws Exception {
        // Fails with "no answer" when neither a URL nor an error shows up within the 15000 limit.
        assertTrue("no answer", Flow.until(done, 15000));
        String url = first.get();
        // A non-null error fails the test even when a URL also arrived.
        assertTrue("error: " + error.get(), error.get() == null && url != null);
        // A synchronous call on a new client. try-with-resources closes the response body.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(url, 200, r.code());
            // A missing Content-Type header defaults to "", so the check below fails cleanly
            // instead of throwing on null.
            String type = r.header("Content-Type", "");
            // The check is case-sensitive. "video/mp4" and "application/vnd.apple.mpegurl" pass,
            // while "application/x-mpegURL" would not.
            assertTrue(url + " " + type, type.startsWith("video/") || type.contains("mpegurl"));
        }
        return url;
    }

    static void get(String url, Object sink) {
        // The request comes from jw.c, given the url plus the pair "Referer" and the same url.
        HttpRequest req = jw.c(url, "Referer", url);
        req.userAgent = UA;
        // The sink is cast to listener.ResponseListener, so any object passed in must implement it
        // or a ClassCastException is thrown here.
        new HttpClient(req).enqueue((listener.ResponseListener) sink);
    }

    @Test
    public void hd1PackedScriptGivesFile() throws Exception {
        Rec rec = new Rec();
        // The activity argument is null in these extractor tests, and the number picks the
        // constructor's kind.
        new HostExtractor(null, 9, rec).fetchScriptWithReferer("https://hd1.example/e/hd1-clip", "https://hd1.example/");
        assertTrue(played(rec).startsWith("https://hd1.example/media/"));
    }

    @Test
    public void mirvadPackedScriptGivesFile() throws Exception {
        Rec rec = new Rec();
        new HostExtractor(null, 10, rec).fetchEmbedWithReferer("https://mirvad.example/embed-mv1.html", "https://mirvad.example/");
        assertTrue(played(rec).startsWith("https://mirvad.example/media/"));
    }

    @Test
    public void vidsharPackedScriptGivesFile() throws Exception {
        Rec rec = new Rec();
        new HostExtractor(null, 14, rec).fetchPlayerWithReferer("https://vidshar.example/embed-vs1.html", "https://vidshar.example/");
        assertTrue(played(rec).startsWith("https://vidshar.example/media/"));
    }

    @Test
    public void egyBestVidPackedScriptGivesFile() throws Exception {
        Rec rec = new Rec();
        get("https://egybestvid.example/e/eb1", new n3_2(new HostExtractor(null, 6, rec), "https://egybestvid.example/e/eb1", 5));
        assertTrue(played(rec).startsWith("https://egybestvid.example/media/"));
    }

    @Test
    public void ups2upPackedScriptGivesFile() throws Exception {
        Rec rec = new Rec();
        get("https://ups2up.example/e/up1", new n3_2(new HostExtractor(null, 12, rec), "https://ups2up.example/e/up1", 12));
        assertTrue(played(rec).startsWith("https://ups2up.example/media/"));
    }

    @Test
    public void fileLionsHls2GivesNamedStream() throws Exception {
        Rec rec = new Rec();
        new HostExtractor(null, 8, rec).fetchHtmlWithReferer("https://filelions.example/v/fl1", "https://filelions.example/");
        // The stream is an HLS playlist, and the label passed with it must match the expected
        // server name exactly.
        assertTrue(played(rec).endsWith(".m3u8"));
        assertEquals("سيرفر : FN", rec.names.get(0));
    }

    @Test
    public void fileLionsReachesTheListListenerOfSmAndRo() throws Exception {
        List<String> urls = new ArrayList<>();
        // This listener keeps the links and ignores the names.
        app.scrape.LinkCollector collector = (links, names) -> urls.addAll(links);
        new HostExtractor(null, 8, collector).fetchHtmlWithReferer("https://filelions.example/v/fl2", "https://filelions.example/");
        assertTrue(Flow.until(() -> !urls.isEmpty(), 15000));
        assertTrue(urls.get(0).startsWith("https://filelions.example/media/"));
    }

    @Test
    public void stardimaSourcesJoinTheRoList() throws Exception {
        android.content.Intent intent = new android.content.Intent().putExtra("eps", "E1").putExtra("name", "Show");
        // The RO activity is only created, not started or resumed, before its static loader is
        // called.
        Server_Activity_RO ro = org.robolectric.Robolectric.buildActivity(Server_Activity_RO.class, intent).create().get();
        Server_Activity_RO.loadHostDirect(ro, "https://stardima.example/e/st1", "st1");
        // Polls the activity's videoItems until any item's url points into the stardima media
        // path. Each element is cast to model.VideoItem.
        assertTrue(Flow.until(() -> ro.videoItems.stream().anyMatch(v -> ((model.VideoItem) v).url.contains("stardima.example/media/")), 15000));
    }

    @Test
    public void okPrimeAndPackedPlayerKindsGiveFile() throws Exception {
        // A fresh Rec per kind, so a URL recorded for one kind cannot satisfy the check for the
        // next.
        for (int kind : new int[]{4, 11, 13}) {
            Rec rec = new Rec();
            n3_2 extractor = new n3_2(null, kind, rec);
            // Kind 13 goes through q, while kinds 4 and 11 go through p, each with the same host
            // and Referer.
            if (kind == 13) {
                extractor.q("https://okprime.example/e/kp" + kind, "https://okprime.example/");
            } else {
                extractor.p("https://okprime.example/e/kp" + kind, "https://okprime.example/");
            }
            assertTrue(played(rec).startsWith("https://okprime.example/media/"));
        }
    }

    @Test
    public void embedWishHls2GivesNamedStream() throws Exception {
        Rec rec = new Rec();
        new n3_2(null, 6, rec).o("https://filelions.example/e/ew1", "https://filelions.example/");
        assertTrue(played(rec).endsWith(".m3u8"));
    }

    @Test
    public void doodStreamPassMd5GivesTokenUrl() throws Exception {
        Rec rec = new Rec();
        app.scrape.EmbedLinkListener listener = new app.scrape.EmbedLinkListener() {
            public void onStreamUrl(String videoUrl) { }
            public void onVideoExtracted(String link, String quality) { rec.names.add(quality); rec.urls.add(link); }
            public void onError(String message) { rec.error = message; }
            public void onVideoUrl(String videoUrl) { }
        };
        new app.scrape.DoodExtractor(org.robolectric.RuntimeEnvironment.getApplication(), listener).fetch("https://dood.example/d/dd1", "https://dood.example/");
        // The token in the played URL must equal the embed's id, dd1.
        assertTrue(played(rec).contains("?token=dd1&expiry="));
        // The quality argument of onVideoExtracted is stored as the name. The expected text,
        // including its double space, must match exactly.
        assertEquals("سيرفر :  DO", rec.names.get(0));
    }

    @Test
    public void okRuOptionsGiveQualities() throws Exception {
        // A concurrent list, because onVideosFound may fill it while the test thread polls.
        List<String[]> videos = new java.util.concurrent.CopyOnWriteArrayList<>();
        new oe.c_2(new extractors.VideoListListener() {
            public void onVideosFound(List<String[]> found) { videos.addAll(found); }
            public void onFailure(String message) { }
        }).fetch("https://vidhost.example/e/ok1");
        Rec rec = new Rec();
        assertTrue(Flow.until(() -> !videos.isEmpty(), 15000));
        // Each found entry holds the URL at index 0 and its label at index 1. The first URL is put
        // into an empty Rec so played() can run its HTTP check, with the error left null.
        rec.urls.add(videos.get(0)[0]);
        assertTrue(played(rec).startsWith("https://vidhost.example/media/"));
        assertEquals("720p جودة", videos.get(0)[1]);
    }

    @Test
    public void streamTapeRobotlinkGivesFile() throws Exception {
        Rec rec = new Rec();
        new app.media.MediaExtractor(new app.scrape.StreamTapeCallback() {
            public void onStreamTapeExtracted(String url) { rec.urls.add(url); }
            public void onStreamTapeError(String error) { rec.error = error; }
        }, 21).extractStreamtape("https://streamtape.example/e/tp1");
        // Compares the whole URL, not just a prefix.
        assertEquals("https://streamtape.example/media/tp1.mp4", played(rec));
    }

    @Test
    public void uqloadSourcesGiveFile() throws Exception {
        Rec rec = new Rec();
        new app.extract.LinkExtractor(new app.scrape.UqloadCallback() {
            public void onUqloadUrl(String url) { rec.urls.add(url); }
            public void onUqloadError(String error) { rec.error = error; }
        }, 23).extract("https://uqload.example/embed-uq1.html");
        assertTrue(played(rec).startsWith("https://uqload.example/media/"));
    }

    @Test
    public void mixDropWurlGivesFile() throws Exception {
        Rec rec = new Rec();
        // Passed to resolveMixdrop as a plain Object. Only onMixDropExtracted records anything.
        Object listener = new app.scrape.FileNCallback() {
            public void onMixDropExtracted(String url) { rec.urls.add(url); }
            public void onVidtubeExtracted(String url, String name) { }
            public void onFileLionsLinkExtracted(String url) { }
        };
        new app.resolve.LinkResolver(null).resolveMixdrop("https://mixdrop.example/e/mx1", listener);
        assertTrue(played(rec).startsWith("https://mixdrop.example/media/"));
    }

    @Test
    public void failuresReachTheErrorMethod() throws Exception {
        // a host page that is gone (HTTP error) and a page without the player script
        Rec gone = new Rec();
        // Both failing calls start at once, and the single wait below covers both of them.
        new HostExtractor(null, 9, gone).fetchScriptWithReferer("https://hd1.example/gone/x", "https://hd1.example/");
        Rec plain = new Rec();
        new n3_2(null, 11, plain).p("https://okprime.example/img/x.png", "https://okprime.example/");
        assertTrue(Flow.until(() -> gone.done() && plain.done(), 15000));
        assertNotNull(gone.error);
        assertNotNull(plain.error);
        // Each must have reported an error and no URL.
        assertTrue(gone.urls.isEmpty() && plain.urls.isEmpty());
    }
}
