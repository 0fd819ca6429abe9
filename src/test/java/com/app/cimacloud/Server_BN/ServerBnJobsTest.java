/*
 * Walks the BN screens from list to player. start() runs the application's onCreate again, waits
 * until config and apiResponse are loaded, and takes arabicToonsHome as the base URL. Each test
 * opens an activity through Flow.open with extras built from that base, waits for its adapter,
 * taps a row with tapRow, and checks the class of the next started intent. The longest test chains
 * info, episodes and servers, opening each started intent in turn.
 */
package com.app.cimacloud.Server_BN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.Server_BN.Activity.Episeod_Activity_BN;
import com.app.cimacloud.Server_BN.Activity.Info_Activity_BN;
import com.app.cimacloud.Server_BN.Activity.List_Activity_BN;
import com.app.cimacloud.Server_BN.Activity.Server_Activity_BN;
import com.app.cimacloud.Server_MO.Activity.VideoPlayerActivity;
import com.app.cimacloud.Server_MO.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import testing.Flow;

/** BN (arabic toons): the list, info, episodes and server screens down to the player. */
@RunWith(RobolectricTestRunner.class)
public class ServerBnJobsTest {

    /**
     * The application instance, reloaded in start() for each test.
     */
    private MyApplication app;
    /**
     * The BN site's base URL. The tests append relative paths such as "list.json?type=series" to
     * it.
     */
    private String site;

    @Before
    public void start() throws Exception {
        app = (MyApplication) Flow.app();
        app.onCreate(); // the process start's loads, now that the stand-in listens
        // Both loads must finish before arabicToonsHome can be read. Otherwise apiResponse would
        // still be null.
        assertTrue(Flow.until(() -> app.config != null && app.apiResponse != null, 15000));
        site = app.apiResponse.arabicToonsHome;
    }

    /** A tap on a laid-out row, a second after the last (rows ignore taps within a second). */
    private static void tapRow(RecyclerView rows, int position) {
        // Without a measure and layout pass, findViewHolderForAdapterPosition returns null and the
        // click would throw. The 1000 by 4000 area leaves room for the first rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void listShowsTheSiteListAndACardOpensItsInfo() throws Exception {
        List_Activity_BN list = Flow.open(new Intent(app, List_Activity_BN.class)
                .putExtra("title", "مسلسلات").putExtra("mainUrl", site).putExtra("detailUrl", site + "list.json?type=series"));
        // The adapter is set only once the list has loaded, so waiting on it also waits for the
        // network response.
        assertTrue(Flow.until(() -> list.adapter != null, 15000));
        assertTrue(list.adapter.getItemCount() > 0);
        tapRow(list.recyclerView, 0);
        Intent info = Flow.nextStarted(2000);
        assertEquals(Info_Activity_BN.class.getName(), info.getComponent().getClassName());
    }

    @Test
    public void aListPageThatIsNotAListShowsRetry() throws Exception {
        // The detail URL points at a show page instead of a list, so loading it must end on the
        // retry layout with the progress bar hidden.
        List_Activity_BN list = Flow.open(new Intent(app, List_Activity_BN.class)
                .putExtra("title", "مسلسلات").putExtra("mainUrl", site).putExtra("detailUrl", site + "show/river-of-time/"));
        assertTrue(Flow.until(() -> list.errorLayout.getVisibility() == android.view.View.VISIBLE, 15000));
        assertEquals(android.view.View.GONE, list.progressBar.getVisibility());
    }

    @Test
    public void infoShowsTheStoryAndEpisodesOpenTheLinkWhichPlays() throws Exception {
        Info_Activity_BN info = Flow.open(new Intent(app, Info_Activity_BN.class)
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", site + "show/river-of-time/"));
        assertTrue(Flow.until(() -> info.storyText.getText().length() > 0, 15000));
        assertTrue(info.storyText.getText().toString().contains("عائلة تعيش"));
        assertEquals(android.view.View.GONE, info.findViewById(com.app.cimacloud.R.id.favImg).getVisibility()); // no favourites kept here

        info.openEpisodes();
        // openEpisodes starts the episodes screen, and that started intent is then opened for
        // real.
        Episeod_Activity_BN eps = Flow.open(Flow.nextStarted(2000));
        assertTrue(Flow.until(() -> eps.adapter != null, 15000));
        // The episode list must hold exactly five rows.
        assertEquals(5, eps.adapter.getItemCount());
        tapRow(eps.recyclerView, 0);
        Intent server = Flow.nextStarted(2000);
        assertEquals(Server_Activity_BN.class.getName(), server.getComponent().getClassName());

        Server_Activity_BN servers = Flow.open(server);
        assertTrue(Flow.until(() -> servers.serverAdapter != null, 15000));
        tapRow(servers.recyclerView, 0);
        Intent play = Flow.nextStarted(2000);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player must receive the first episode's exact video URL in its "uri" extra.
        assertEquals("https://vidhost.example/media/river-of-time-s1e1.mp4", play.getStringExtra("uri"));
    }
}
