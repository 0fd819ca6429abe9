/*
 * Drives methods on g_2 instances and three static loaders of Server_Activity_RO, checking that
 * the video URLs delivered really play. Rec gathers URLs from three listener interfaces into a
 * concurrent list, keeps onLists labels, and sets failed when onStart fires. played passes these
 * to HostExtractorsTest.playedUrl, reporting "failed" as the error. The RO tests build the
 * activity with Robolectric and poll its videoItems list.
 */
package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.scrape.ItemsListener;
import app.scrape.PairListCallback;
import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;
import com.google.protobuf.HostSourceListener;
import com.google.protobuf.g_2;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import model.VideoItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testing.Flow;

/** The g_2 host extractors (kinds 0, 1, 3, 5, 6, 7): an embed URL in, the stand-in's video out. */
@RunWith(RobolectricTestRunner.class)
public class PackedPageExtractorsTest {

    /** Records what a g_2 extractor hands its listener (called off the main thread). */
    static final class Rec implements PairListCallback, ItemsListener, HostSourceListener {
        final List<String> urls = new CopyOnWriteArrayList<>();
        final List<String> labels = new CopyOnWriteArrayList<>();
        /**
         * Volatile, because it is set on a callback thread and read by the polling test.
         */
        volatile boolean failed;

        @Override
        public void onStart() {
            // onStart is treated as the failure signal, as aGonePageReachesOnStart expects.
            failed = true;
        }

        @Override
        public void onLists(ArrayList<String> files, ArrayList<String> names) {
            // Labels are added before files, so labels.get(0) exists once urls is non-empty.
            labels.addAll(names);
            urls.addAll(files);
        }

        @Override
        public void onItems(ArrayList items) {
            urls.addAll(items);
        }

        @Override
        public void onSource(String pageUrl, String videoUrl) {
            urls.add(videoUrl);
        }

        boolean done() {
            return !urls.isEmpty() || failed;
        }
    }

    @Before
    public void setUp() throws Exception {
        Flow.app();
    }

    static String played(Rec rec) throws Exception {
        // Maps the failed flag to the error text "failed", so playedUrl rejects a failed run even
        // if URLs also arrived.
        return HostExtractorsTest.playedUrl(rec::done, () -> rec.urls.isEmpty() ? null : rec.urls.get(0), () -> rec.failed ? "failed" : null);
    }

    @Test
    public void vidsharGivesFilesWithLabels() throws Exception {
        Rec rec = new Rec();
        new g_2(5).D("https://vidshar.example/embed-vs2.html", rec);
        assertTrue(played(rec).startsWith("https://vidshar.example/media/"));
        // The first label must be "720p", from the same onLists call as the first file.
        assertEquals("720p", rec.labels.get(0));
    }

    @Test
    public void labelledSourcesJoinTheRoListAsLinks() throws Exception {
        // Built without an intent and only created. runResultTask then fills videoItems in the
        // background.
        Server_Activity_RO ro = Robolectric.buildActivity(Server_Activity_RO.class).create().get();
        Server_Activity_RO.runResultTask(ro, "https://vidhost.example/e/ls1", "ls1");
        assertTrue(Flow.until(() -> !ro.videoItems.isEmpty(), 15000));
        VideoItem item = (VideoItem) ro.videoItems.get(0);
        assertTrue(item.url, item.url.startsWith("https://vidhost.example/media/"));
    }

    @Test
    public void arabveturkAndAflamPagesJoinTheRoList() throws Exception {
        Server_Activity_RO ro = Robolectric.buildActivity(Server_Activity_RO.class).create().get();
        Server_Activity_RO.loadResolverAndPage(ro, "https://vidhost.example/e/av1", "av1");
        Server_Activity_RO.loadWithUserAgent(ro, "https://vidhost.example/e/af1", "af1");
        // The set collects "name url" pairs across polls, so an item seen in an earlier poll still
        // counts.
        java.util.Set<String> urls = new java.util.HashSet<>();
        assertTrue(Flow.until(() -> {
            for (Object v : ro.videoItems) {
                urls.add(((VideoItem) v).name + " " + ((VideoItem) v).url);
            }
            // HostExtractor kind 5 (arabveturk, labelled) and kind 4 (Aflam, "FA")
            return urls.contains("720p جودة https://vidhost.example/media/av1.mp4")
                    && urls.contains("سيرفر : FA https://vidhost.example/media/af1.mp4");
        }, 15000));
    }

    @Test
    public void vkPageGivesEveryFile() throws Exception {
        Rec rec = new Rec();
        new g_2(7).u("https://vidhost.example/e/vk1", rec);
        assertTrue(played(rec).startsWith("https://vidhost.example/media/"));
    }

    @Test
    public void sendvidGivesTheSource() throws Exception {
        Rec rec = new Rec();
        new g_2(0).B(RuntimeEnvironment.getApplication(), "https://sendvid.example/embed/sv1", rec);
        assertTrue(played(rec).startsWith("https://sendvid.example/media/"));
    }

    @Test
    public void upstreamAndWatchPagesGiveTheSource() throws Exception {
        Rec up = new Rec();
        new g_2(1).t("https://upstream.example/embed-up1.html", up);
        assertTrue(played(up).startsWith("https://upstream.example/media/"));
        Rec watch = new Rec();
        new g_2(6).E("https://sendvid.example/v/w1", watch);
        assertTrue(played(watch).startsWith("https://sendvid.example/media/"));
    }

    @Test
    public void aGonePageReachesOnStart() throws Exception {
        Rec rec = new Rec();
        new g_2(5).D("https://vidshar.example/gone/x", rec);
        assertTrue(Flow.until(rec::done, 15000));
        // A gone page must end in onStart with no URL delivered.
        assertTrue(rec.failed && rec.urls.isEmpty());
    }
}
