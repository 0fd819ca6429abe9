/*
 * Covers a source whose screens load from a site served at a local address: tab 16's sections, the
 * paged list, search through the toolbar's SearchView, the info screen, episodes with a season
 * spinner, and the server screen with its player hand-off and back navigation. Each test reaches
 * its screen from Flow.tab(16) or opens it directly, then waits for rows with Flow.until. It
 * follows each launched Intent with Flow.nextStarted and Flow.open. count, tap and scrollDown
 * handle rows: tap lays the list out before clicking, and scrollDown calls the list's scroll
 * listeners through reflection.
 */
package com.app.cimacloud.Server_SM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.Activity.VideoPlayerActivity;
import com.app.cimacloud.Server_SM.Activity.Episeod_Activity_SM;
import com.app.cimacloud.Server_SM.Activity.Info_Activity_SM;
import com.app.cimacloud.Server_SM.Activity.List_Activity_SM;
import com.app.cimacloud.Server_SM.Activity.SearchActivity_SM;
import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.animation.AnimationActivity;
import testing.Flow;

/** SM (wecima): home tab 16 -> list, search -> info -> episodes -> the server screen, against the stand-in site (via its proxy). */
@RunWith(RobolectricTestRunner.class)
public class ServerSmJobsTest {

    /**
     * A missing adapter counts as zero rows, so polling can start before the screen attaches one.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps a row (after the rows' 1 s click debounce, which counts from boot on the test clock). */
    private static void tap(RecyclerView list, int position) {
        // Idling the main looper for 2 s moves the test clock past the rows' 1 s click debounce.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Without measure and layout the list holds no row views, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Scrolls the list down as a finger would: its scroll listeners hear onScrolled(0, dy). */
    @SuppressWarnings("unchecked")
    private static void scrollDown(RecyclerView list) throws Exception {
        // Reads RecyclerView's private list of added scroll listeners so they can be told of a
        // scroll that never really happens.
        java.lang.reflect.Field f = RecyclerView.class.getDeclaredField("mScrollListeners");
        f.setAccessible(true);
        // The copy keeps the loop intact if a listener adds or removes listeners while handling
        // onScrolled.
        for (RecyclerView.OnScrollListener l : new java.util.ArrayList<>((java.util.List<RecyclerView.OnScrollListener>) f.get(list))) {
            l.onScrolled(list, 0, 40);
        }
    }

    @Test
    public void homeTabShowsTheSections() throws Exception {
        AnimationActivity home = (AnimationActivity) Flow.tab(16);
        // recyclerView2 must have rows, and sections 3 to 5 must hold exactly 2, 2 and 3.
        assertTrue(Flow.until(() -> count(home.recyclerView2) > 0 && count(home.recyclerView3) == 2
                && count(home.recyclerView4) == 2 && count(home.recyclerView5) == 3, 15000));
    }

    @Test
    public void listScreenShowsAPageAndTheNext() throws Exception {
        AnimationActivity home = (AnimationActivity) Flow.tab(16);
        // The all tab is tapped only after the fifth section has its 3 rows, so home loading has
        // finished.
        Flow.until(() -> count(home.recyclerView5) == 3, 15000);
        home.allTab.performClick();
        Intent next = Flow.nextStarted(5000);
        assertEquals(List_Activity_SM.class.getName(), next.getComponent().getClassName());

        List_Activity_SM list = Flow.open(next);
        // The first page brings 3 rows.
        assertTrue(Flow.until(() -> count(list.recyclerView) == 3, 15000));
        scrollDown(list.recyclerView);
        // The scroll must fetch a second page, taking the list from 3 to 5 rows.
        assertTrue(Flow.until(() -> count(list.recyclerView) == 5, 15000));
    }

    @Test
    public void searchFindsAShow() throws Exception {
        AnimationActivity home = (AnimationActivity) Flow.tab(16);
        Flow.until(() -> count(home.recyclerView3) == 2, 15000);
        home.searchIcon.performClick();
        Intent next = Flow.nextStarted(5000);
        assertEquals(SearchActivity_SM.class.getName(), next.getComponent().getClassName());

        SearchActivity_SM search = Flow.open(next);
        androidx.appcompat.widget.Toolbar bar = search.findViewById(R.id.topAppBar);
        // findItem returns null until the screen's menu has been put on the toolbar, so the item
        // is polled for up to 2 s.
        Flow.until(() -> bar.getMenu().findItem(R.id.app_bar_search) != null, 2000);
        // The item's action view is an appcompat SearchView; submitting "سوق" through it is
        // expected to yield exactly one result.
        android.view.MenuItem item = bar.getMenu().findItem(R.id.app_bar_search);
        ((androidx.appcompat.widget.SearchView) item.getActionView()).setQuery("سوق", true);
        // results holds the raw rows, which RowFields.title reads below.
        assertTrue(Flow.until(() -> search.results.size() == 1, 15000));
        assertEquals("سوق الليل", app.util.RowFields.title(search.results.get(0)));
    }

    @Test
    public void maintenanceMarkerInTheHomeDataShowsThePanel() throws Exception {
        app.ads.ApiResponse home = new app.ads.ApiResponse();
        // The home data carries only this one field. The tab is expected to show the maintenance
        // text in errorText and leave recyclerView2 empty.
        home.id = "wecima";
        // The home data as MainActivity caches it (applyResponse), then the tab is shown.
        Flow.app();
        com.app.cimacloud.Server_MO.Activity.MainActivity main =
                org.robolectric.Robolectric.buildActivity(com.app.cimacloud.Server_MO.Activity.MainActivity.class).setup().get();
        main.applyResponse(home);
        main.tabs.showFragment(16);
        AnimationActivity tab = (AnimationActivity) main.getSupportFragmentManager().getPrimaryNavigationFragment();
        // A fixed 1500 ms pause, since the condition is never true.
        Flow.until(() -> false, 1500);
        assertEquals(android.view.View.VISIBLE, tab.errorLayout.getVisibility());
        assertEquals("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر", tab.errorText.getText().toString());
        assertEquals(0, count(tab.recyclerView2));
    }

    @Test
    public void cardOpensInfoWithTheStoryThenEpisodesThenServersWhichBackLeaves() throws Exception {
        AnimationActivity home = (AnimationActivity) Flow.tab(16);
        Flow.until(() -> count(home.recyclerView3) == 2, 15000);
        // Row 0 of recyclerView3, the two-card section, opens the info screen.
        tap(home.recyclerView3, 0);
        Intent next = Flow.nextStarted(5000);
        assertEquals(Info_Activity_SM.class.getName(), next.getComponent().getClassName());

        Info_Activity_SM info = Flow.open(next);
        assertTrue(Flow.until(() -> info.storyText.getText().toString().contains("رسائل قديمة"), 15000));
        assertEquals(android.view.View.GONE, info.findViewById(R.id.favImg).getVisibility()); // no favourites kept here

        info.findViewById(R.id.eps_btn).performClick();
        Intent eps = Flow.nextStarted(5000);
        assertEquals(Episeod_Activity_SM.class.getName(), eps.getComponent().getClassName());
        Episeod_Activity_SM episodes = Flow.open(eps);
        // The first season shows three episodes.
        assertTrue(Flow.until(() -> count(episodes.recyclerView) == 3, 15000));

        tap(episodes.recyclerView, 0);
        Intent servers = Flow.nextStarted(5000);
        assertEquals(Server_Activity_SM.class.getName(), servers.getComponent().getClassName());
        // Row 0 hands on the watch URL ending /1/3/, not /1/1/.
        assertTrue(servers.getStringExtra("detailUrl").endsWith("/sites/sm/watch/river-of-time/1/3/"));
        // The season is changed only after the server intent has been captured, so that intent is
        // unaffected. Selecting position 1 must reload the list to season 2's two episodes.
        episodes.seasonSpinner.setSelection(1); // season 2 picked in the dropdown
        assertTrue(Flow.until(() -> count(episodes.recyclerView) == 2, 15000));
        // The server screen is opened from the captured intent only now, after the spinner check.
        Server_Activity_SM screen = Flow.open(servers);
        // Back on the server screen must finish it; isFinishing confirms finish() was called.
        screen.onBackPressed();
        assertTrue("back leaves the server screen", screen.isFinishing());
    }

    @Test
    public void serverListShowsThePagesLinksAndOnePlays() throws Exception {
        Flow.app();
        // Opened directly with an absolute watch URL on the local address, as the episode list
        // would hand it on.
        Server_Activity_SM servers = Flow.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Server_Activity_SM.class)
                .putExtra("eps", "الحلقة 1").putExtra("name", "نهر الزمن")
                .putExtra("detailUrl", "http://127.0.0.1:8765/sites/sm/watch/river-of-time/1/1/"));
        // the connected network's callback loads the list; the hidden WebView's script hands the page's servers on
        assertTrue(Flow.until(() -> count(servers.recyclerView) > 0, 15000));
        // Tapping the first server row must launch the player.
        tap(servers.recyclerView, 0);
        Intent play = Flow.nextStarted(5000);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The actual uri is the failure message, and only the media path stem is fixed, so host
        // and file extension may vary.
        assertTrue(play.getStringExtra("uri"), play.getStringExtra("uri").contains("/media/sm-river-of-time-1-1."));
    }
}
