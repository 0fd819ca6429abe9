/*
 * Tests MultiTaskHandler's extractor methods and ApiClient's list methods. Got holds concurrent
 * lists and a volatile error, and its played() reuses HostExtractorsTest.playedUrl for the wait
 * and the HTTP video check. Vidtube, Direct and Pages map different listener interfaces onto those
 * same fields. Pages turns its two failure callbacks into distinct error strings, so the failure
 * test can tell which one fired.
 */
package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.scrape.ErrorCallback;
import app.scrape.FetchFailedListener;
import app.scrape.VidRobaEvalCallback;
import app.scrape.VidtubeCallback;
import app.video.scrape.MultiTaskHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import scrape.DataListener;
import scrape.DirectLinkCallback;
import testing.Flow;

/** MultiTaskHandler's host extractors: the stand-in host's embed URL in, its video out. */
@RunWith(RobolectricTestRunner.class)
public class MultiTaskHandlerExtractorsTest {

    /** What an extractor handed over: links, names, or the failure. */
    static class Got {
        /**
         * Concurrent lists and a volatile error, so a callback on another thread can publish
         * results to the polling test.
         */
        final List<String> urls = new CopyOnWriteArrayList<>();
        final List<String> names = new CopyOnWriteArrayList<>();
        volatile String error;

        boolean done() {
            return !urls.isEmpty() || error != null;
        }

        String played() throws Exception {
            return HostExtractorsTest.playedUrl(this::done, () -> urls.isEmpty() ? null : urls.get(0), () -> error);
        }
    }

    static final class Vidtube extends Got implements VidtubeCallback, ErrorCallback {
        @Override
        public void onVidtubeExtracted(String videoUrl, String name) {
            // The name is added before the URL. done() looks only at urls, so names.get(0) already
            // exists once played() returns.
            names.add(name);
            urls.add(videoUrl);
        }

        @Override
        public void onFileLionsLinkExtracted(String videoUrl) {
            // No name is recorded here, so names can fall behind urls when both callbacks fire.
            urls.add(videoUrl);
        }

        @Override
        public void onError(String message) {
            error = message;
        }
    }

    static final class Direct extends Got implements DirectLinkCallback {
        @Override
        public void onUrlExtracted(String url) {
            urls.add(url);
        }

        @Override
        public void onError(String message) {
            error = message;
        }
    }

    static final class Pages extends Got implements FetchFailedListener, VidRobaEvalCallback, DataListener {
        @Override
        public void onListExtracted(ArrayList<?> links) {
            for (Object link : links) {
                // Each element is cast to String, so any other element type would throw a
                // ClassCastException.
                urls.add((String) link);
            }
        }

        @Override
        public void onFetchFailed() {
            // The two failure callbacks set different texts, and failuresReachTheListener checks
            // which one arrived.
            error = "fetch failed";
        }

        @Override
        public void onUrlExtracted(String url) {
            urls.add(url);
        }

        @Override
        public void onStart() {
            error = "no file";
        }

        @Override
        public void onSingleLinkExtracted(String link) {
            // The "single" marker tells single-link delivery apart from list delivery. It is added
            // before the URL for the same reason as in Vidtube.
            names.add("single");
            urls.add(link);
        }
    }

    @Before
    public void setUp() throws Exception {
        Flow.app();
    }

    @Test
    public void vidtubeGivesFileAndQuality() throws Exception {
        Vidtube got = new Vidtube();
        new MultiTaskHandler(null, got, 15).extractVidtube("https://vidhost.example/e/vt1");
        assertTrue(got.played().startsWith("https://vidhost.example/media/"));
        // The quality passed with the URL must be "720p".
        assertEquals("720p", got.names.get(0));
    }

    @Test
    public void fileLionsReachesBothListenerKinds() throws Exception {
        Vidtube pm = new Vidtube();
        new MultiTaskHandler(null, pm, 16).extractFilelions("https://filelions.example/v/f1", "https://filelions.example/");
        assertTrue(pm.played().endsWith(".m3u8"));
        // the DS screen's listener (callbacks3.ServerLinkCallback) is a DirectLinkCallback
        Direct ds = new Direct();
        new MultiTaskHandler(null, ds, 16).extractFilelions("https://filelions.example/v/f2", "https://filelions.example/");
        assertTrue(ds.played().endsWith(".m3u8"));
    }

    @Test
    public void vidrobaGivesFile() throws Exception {
        Pages got = new Pages();
        new MultiTaskHandler(null, got, 14).loadVideoPage("https://vidhost.example/e/vr1", "https://vidhost.example/");
        assertTrue(got.played().startsWith("https://vidhost.example/media/"));
    }

    @Test
    public void pageFetchesGiveLinksAndRefererPagesOneFile() throws Exception {
        Pages list = new Pages();
        // The default page fetch delivers through the list or single-URL callbacks. The referer
        // variant below must use onSingleLinkExtracted.
        new MultiTaskHandler(null, list, 12).fetchPageDefault("https://vidhost.example/e/pl1");
        assertTrue(list.played().startsWith("https://vidhost.example/media/"));
        Pages single = new Pages();
        new MultiTaskHandler(null, single, 8).fetchPageWithReferer("https://vidhost.example/e/f77", "https://vidhost.example/");
        assertTrue(single.played().startsWith("https://vidhost.example/media/"));
        assertEquals("single", single.names.get(0));
    }

    @Test
    public void pageLinksReachTheListMethodOfEachScreensListener() throws Exception {
        // SO (addLinks, onLinksReady), FH (onUrlList) and SM (onListReady) listeners
        List<Object> got = new CopyOnWriteArrayList<>();
        // The client is built with a null argument. Each call below gets got::addAll cast to a
        // different list-listener interface.
        api.ApiClient client = new api.ApiClient(null);
        client.extractStream("https://vidhost.example/e/so1", (app.scrape.LinkAddListener) got::addAll);
        client.extractSource("https://vidhost.example/e/so2", (app.scrape.Vid1Callback) got::addAll);
        client.extractLink("https://vidhost.example/e/fh1", (app.scrape.DirectLinkListener) got::addAll);
        client.fetchEmbed("https://vidhost.example/e/sm1", new scrape.ListFetchCallback() {
            @Override
            public void onFetchFailed() {
            }

            @Override
            public void onListReady(ArrayList fileUrls) {
                got.addAll(fileUrls);
            }
        });
        // String.valueOf keeps non-String items from throwing. The wait passes at four or more
        // .mp4 links in total across the four calls, for example one from each.
        assertTrue(Flow.until(() -> got.stream().map(String::valueOf).filter(u -> u.endsWith(".mp4")).count() >= 4, 15000));
    }

    @Test
    public void failuresReachTheListener() throws Exception {
        // Three failing calls run at once. For none, only the lack of URLs is checked, not its
        // error text.
        Vidtube none = new Vidtube();
        new MultiTaskHandler(null, none, 15).extractVidtube("https://vidhost.example/img/x.png");
        Pages gone = new Pages();
        new MultiTaskHandler(null, gone, 12).fetchPageDefault("https://vidhost.example/gone/x");
        Pages noFile = new Pages();
        new MultiTaskHandler(null, noFile, 14).loadVideoPage("https://vidhost.example/img/y.png", "https://vidhost.example/");
        assertTrue(Flow.until(() -> none.done() && gone.done() && noFile.done(), 15000));
        assertTrue(none.urls.isEmpty() && gone.urls.isEmpty() && noFile.urls.isEmpty());
        assertEquals("fetch failed", gone.error);
        // A page without a file reaches onStart, recorded as "no file", while a gone page reaches
        // onFetchFailed.
        assertEquals("no file", noFile.error);
    }
}
