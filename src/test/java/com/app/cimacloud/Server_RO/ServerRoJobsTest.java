/*
 * Drives one source's screens under Robolectric: the home tab's three rows, the info screen, the
 * episode list, the server list and the hand-off to the shared video player. Each test either
 * starts from Flow.tab(14) and follows tapped rows, or opens a later screen directly with the
 * extras the previous screen would hand on. Flow.nextStarted reads each launched Intent and
 * Flow.open turns it into the next screen. Flow.until polls a condition up to a timeout, so lists
 * filled from network data are awaited rather than read at once. count and tap are the shared
 * helpers for reading and clicking RecyclerView rows.
 */
package com.app.cimacloud.Server_RO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_RO.Activity.Episeod_Activity_RO;
import com.app.cimacloud.Server_RO.Activity.Info_Activity_RO;
import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.listing.ListingFragment;
import testing.Flow;

/** RO (dramaworld): home tab 14 -> info -> episodes -> servers -> player, against the stand-in's JSON API. */
@RunWith(RobolectricTestRunner.class)
public class ServerRoJobsTest {

    /**
     * A list with no adapter yet counts as empty, so polling conditions can run before the screen
     * has attached one.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps a row (after the rows' 1 s click debounce, which counts from boot on the test clock). */
    private static void tap(RecyclerView list, int position) {
        // Advancing the main looper's clock by 2 s puts the click past the 1 s debounce; with
        // less, the row would ignore the click.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // RecyclerView creates no child views until it is measured and laid out, and
        // findViewHolderForAdapterPosition returns null for a row with no view, which would end in
        // a NullPointerException on itemView. The 1000x2000 box gives the first rows room to be
        // created.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void homeTabShowsTheApiLists() throws Exception {
        ListingFragment home = (ListingFragment) Flow.tab(14);
        // The three home rows must reach exactly 3, 2 and 2 items within 15 s; if any count is
        // off, until returns false and the assertion fails.
        assertTrue(Flow.until(() -> count(home.firstRow) == 3 && count(home.secondRow) == 2 && count(home.thirdRow) == 2, 15000));
    }

    @Test
    public void maintenanceMarkerInTheHomeDataShowsThePanel() throws Exception {
        // A fresh ApiResponse with only this one field set becomes MainActivity's home data. The
        // assertions expect tab 14 to answer it with the maintenance panel and an empty first row.
        app.ads.ApiResponse home = new app.ads.ApiResponse();
        home.name = "dramaworld";
        // The home data as MainActivity caches it (applyResponse), then the tab is shown.
        Flow.app();
        com.app.cimacloud.Server_MO.Activity.MainActivity main =
                org.robolectric.Robolectric.buildActivity(com.app.cimacloud.Server_MO.Activity.MainActivity.class).setup().get();
        main.applyResponse(home);
        main.tabs.showFragment(14);
        ListingFragment tab = (ListingFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment();
        // The condition never holds, so this is a fixed 1500 ms pause before the panel is read.
        Flow.until(() -> false, 1500);
        assertEquals(android.view.View.VISIBLE, tab.errorLayout.getVisibility());
        assertEquals("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر", tab.errorText.getText().toString());
        // Zero rows shows the home lists were not filled alongside the panel.
        assertEquals(0, count(tab.firstRow));
    }

    @Test
    public void cardOpensInfoWithTheStoryAndCountsTheSeasons() throws Exception {
        ListingFragment home = (ListingFragment) Flow.tab(14);
        Flow.until(() -> count(home.firstRow) == 3, 15000);
        tap(home.firstRow, 0);
        Intent info = Flow.nextStarted(5000);
        assertEquals(Info_Activity_RO.class.getName(), info.getComponent().getClassName());
        // The card hands on a bare slug as detailUrl, not a full URL.
        assertEquals("river-of-time", info.getStringExtra("detailUrl"));

        Info_Activity_RO screen = Flow.open(info);
        // countEps holds the season count as a string, "2" for this show; the text fields are read
        // only once it is set, so they have been filled by then.
        assertTrue(Flow.until(() -> "2".equals(screen.countEps), 15000));
        assertEquals("نهر الزمن", ((TextView) screen.findViewById(R.id.movieNameTxt)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.story)).getText().toString().contains("رسائل قديمة"));
        assertEquals("2023", ((TextView) screen.findViewById(R.id.movieDateTxt)).getText().toString());
    }

    @Test
    public void episodesListTheSelectedSeason() throws Exception {
        Flow.app();
        // Opens the info screen directly with the same two extras a home card hands on.
        Info_Activity_RO info = Flow.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Info_Activity_RO.class)
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", "river-of-time"));
        Flow.until(() -> "2".equals(info.countEps), 15000);
        info.findViewById(R.id.eps_btn).performClick();
        Intent next = Flow.nextStarted(5000);
        assertEquals(Episeod_Activity_RO.class.getName(), next.getComponent().getClassName());

        Episeod_Activity_RO episodes = Flow.open(next);
        assertTrue(Flow.until(() -> count(episodes.recyclerView) == 3, 15000));
        // The spinner offers two seasons while the list shows the three episodes of the selected
        // one.
        assertEquals(2, episodes.seasonSpinner.getAdapter().getCount());

        tap(episodes.recyclerView, 0);
        Intent servers = Flow.nextStarted(5000);
        assertEquals(Server_Activity_RO.class.getName(), servers.getComponent().getClassName());
        assertEquals("الحلقة 1", servers.getStringExtra("eps"));
        // Row 0 of the first season becomes an absolute watch URL whose last part is the show slug
        // followed by season 1 and episode 1.
        assertTrue(servers.getStringExtra("detailUrl").endsWith("/sites/ro/api/watch/ro-river-of-time-1-1"));
    }

    @Test
    public void serverListShowsTheWatchLinkAndPlays() throws Exception {
        Flow.app();
        String base = org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.config_url).replace("/config.json", "");
        Server_Activity_RO servers = Flow.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Server_Activity_RO.class)
                .putExtra("eps", "الحلقة 1").putExtra("name", "الحلقة 1")
                .putExtra("detailUrl", base + "/sites/ro/api/watch/ro-river-of-time-1-1")); // as the episodes hand it on
        boolean shown = Flow.until(() -> count(servers.recyclerView) > 0, 15000);
        assertTrue(shown);

        tap(servers.recyclerView, 0);
        Intent play = Flow.nextStarted(5000);
        assertEquals("com.app.cimacloud.Server_MO.Activity.VideoPlayerActivity", play.getComponent().getClassName());
        // The player receives the media file's URL itself as its "uri" extra, not the watch page
        // it came from.
        assertEquals("https://vidhost.example/media/ro-river-of-time-1-1.mp4", play.getStringExtra("uri"));
    }
}
