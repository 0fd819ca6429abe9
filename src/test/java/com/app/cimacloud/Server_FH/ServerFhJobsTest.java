/*
 * Walks the FH screens under Robolectric against the local HTTP server: home tab, list, search,
 * info, episodes, servers and player. Besides Flow.tab and Flow.open, two tests read
 * MyApplication.config: the search test waits for it, and one server test sets serverType to web
 * on it before opening the screen. The server URL that an episode row sends carries a hash query
 * parameter, so one server test reaches its screen by tapping an episode instead of building the
 * URL. The last test swaps in a marker ApiResponse before opening info.
 */
package com.app.cimacloud.Server_FH;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_FH.Activity.Episeod_Activity_FH;
import com.app.cimacloud.Server_FH.Activity.Info_Activity_FH;
import com.app.cimacloud.Server_FH.Activity.List_Activity_FH;
import com.app.cimacloud.Server_FH.Activity.SearchActivity_FH;
import com.app.cimacloud.Server_FH.Activity.Server_Activity_FH;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.ApiResponse;
import app.ui.FragmentConstants;
import com.app.cimacloud.Server_MO.MyApplication;
import app.util.RowFields;
import testing.Flow;

/** Fushaar (FH): home tab, list, search, info, episodes, servers and play against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerFhJobsTest {
    /**
     * Ends with a slash, so paths are appended directly.
     */
    static final String SITE = "http://127.0.0.1:8765/sites/fh/";

    @Test
    public void homeTabShowsCards() throws Exception {
        // Index 19 of the home tabs is cast to FragmentConstants so its views can be read.
        FragmentConstants home = (FragmentConstants) Flow.tab(19);
        // itemAdapter is null until the home data is shown, hence the null check.
        assertTrue(Flow.until(() -> home.itemAdapter != null && home.itemAdapter.getItemCount() == 3, 15000));
        assertEquals(View.VISIBLE, home.itemList.getVisibility());
        assertTrue(home.bannerView.getAdapter().getCount() > 0);
        assertEquals(View.GONE, home.bannerView.findViewById(R.id.btn_mylist).getVisibility()); // no "my list" for FH
        // The first card starts the info screen with its absolute show URL.
        tap(home.itemList, 0);
        Intent info = Flow.nextStarted(2000);
        assertEquals(Info_Activity_FH.class.getName(), info.getComponent().getClassName());
        assertEquals(SITE + "show/river-of-time/", info.getStringExtra("detailUrl"));
    }

    @Test
    public void listShowsAPageAndTheNext() throws Exception {
        Flow.app();
        List_Activity_FH list = Flow.open(new Intent().setClassName("com.app.cimacloud", List_Activity_FH.class.getName())
                .putExtra("title", "الكل").putExtra("detailUrl", SITE + "category/all"));
        // The wait needs both the 5 items and reachedEnd, but its result is not asserted; the next
        // line checks the count, with the page number as the failure message.
        Flow.until(() -> list.items.size() == 5 && list.reachedEnd, 15000);
        assertEquals("page " + list.currentPage, 5, list.adapter.getItemCount());
    }

    @Test
    public void searchFindsAShow() throws Exception {
        // The search screen is opened with no extras, so the home tab is opened first and the test
        // waits until the application's config is set.
        Flow.tab(19);
        assertTrue(Flow.until(() -> ((MyApplication) org.robolectric.RuntimeEnvironment.getApplication()).config != null, 15000));
        SearchActivity_FH search = Flow.open(new Intent().setClassName("com.app.cimacloud", SearchActivity_FH.class.getName()));
        // Runs the queued main-thread work so the toolbar's search view exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        SearchView box = (SearchView) ((androidx.appcompat.widget.Toolbar) search.findViewById(R.id.topAppBar)).getMenu()
                .findItem(R.id.app_bar_search).getActionView();
        box.setQuery("سوق", true);
        assertTrue(Flow.until(() -> search.results.size() == 1, 15000));
        // Results keep the site's absolute show URL, read through RowFields.link.
        assertEquals(SITE + "show/night-market/", RowFields.link(search.results.get(0)));
    }

    @Test
    public void infoShowsTheStoryAndOpensTheEpisodes() throws Exception {
        Flow.app();
        Info_Activity_FH info = Flow.open(new Intent().setClassName("com.app.cimacloud", Info_Activity_FH.class.getName())
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", SITE + "show/river-of-time/"));
        // The wait needs both the story and a hidden loading view, so the checks below run on a
        // finished page.
        assertTrue(Flow.until(() -> info.storyText.getText().toString().contains("رسائل قديمة")
                && info.loadingView.getVisibility() == View.GONE, 15000));
        assertEquals(View.VISIBLE, info.epsButton.getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.favImg).getVisibility()); // no favourites kept here
        info.epsButton.performClick();
        Intent eps = Flow.nextStarted(2000);
        assertEquals(Episeod_Activity_FH.class.getName(), eps.getComponent().getClassName());
        // The episodes screen gets the same show URL that info was opened with.
        assertEquals(SITE + "show/river-of-time/", eps.getStringExtra("detailUrl"));
    }

    @Test
    public void episodesListTheSeason() throws Exception {
        Flow.app();
        Episeod_Activity_FH eps = Flow.open(new Intent().setClassName("com.app.cimacloud", Episeod_Activity_FH.class.getName())
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", SITE + "show/river-of-time/"));
        assertTrue(Flow.until(() -> eps.adapter.getItemCount() == 3, 15000));
        // Row index 1 is the second episode.
        tap(eps.recyclerView, 1);
        Intent server = Flow.nextStarted(2000);
        assertEquals(Server_Activity_FH.class.getName(), server.getComponent().getClassName());
        // Only the prefix is fixed; the value of the hash query parameter that follows is not
        // checked.
        assertTrue(server.getStringExtra("detailUrl"), server.getStringExtra("detailUrl").startsWith(SITE + "watch/river-of-time/1/2/?hash="));
    }

    @Test
    public void serverListDecodesTheLinksAndOnePlays() throws Exception {
        Flow.app();
        // The server screen is reached through an episode tap, so its detailUrl keeps the hash
        // that the episode row adds.
        Episeod_Activity_FH eps = Flow.open(new Intent().setClassName("com.app.cimacloud", Episeod_Activity_FH.class.getName())
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", SITE + "show/river-of-time/"));
        assertTrue(Flow.until(() -> eps.adapter.getItemCount() == 3, 15000));
        tap(eps.recyclerView, 1);
        // Opens the Intent the tap started, without checking its target class.
        Server_Activity_FH servers = Flow.open(Flow.nextStarted(2000));
        assertTrue(Flow.until(() -> servers.recyclerView.getAdapter() != null && servers.recyclerView.getAdapter().getItemCount() > 0, 15000));
        tap(servers.recyclerView, 0);
        Intent play = Flow.nextStarted(2000);
        assertNotNull(play);
        assertTrue(play.toString(), play.getComponent().getClassName().endsWith("VideoPlayerActivity"));
        assertTrue(play.getStringExtra("uri"), play.getStringExtra("uri").matches("https://vidhost\\.example/(media|stream)/.+"));
    }

    @Test
    public void serverTypeWithoutCheckListsThePagesQualitiesAndOnePlays() throws Exception {
        MyApplication app = (MyApplication) Flow.app();
        if (app.config == null) {
            app.onCreate(); // the process start's config, which asked before the stand-in listened
        }
        // serverType is set on the shared config only after config exists and before the server
        // screen opens.
        assertTrue(Flow.until(() -> app.config != null, 15000));
        app.config.serverType = "web";
        Server_Activity_FH servers = Flow.open(new Intent().setClassName("com.app.cimacloud", Server_Activity_FH.class.getName())
                .putExtra("eps", "الحلقة 2").putExtra("name", "نهر الزمن").putExtra("detailUrl", SITE + "watch/river-of-time/1/2/"));
        // the episode page in the hidden WebView asks for its HLS playlist (the host table's hostUrl)
        assertTrue(Flow.until(() -> servers.serverLinks.size() == 2, 15000));
        // With serverType set to web, the check panel stays hidden while the two links are listed.
        assertEquals(View.GONE, servers.checkLayout.getVisibility());
        tap(servers.recyclerView, 0);
        Intent play = Flow.nextStarted(2000);
        // The uri is checked only up to its episode prefix.
        assertTrue(play.getStringExtra("uri"), play.getStringExtra("uri").startsWith("https://vidhost.example/media/fh-river-of-time-1-2-"));
    }

    @Test
    public void maintenanceMarkerReplacesTheInfoScreen() throws Exception {
        MyApplication app = (MyApplication) Flow.app();
        assertTrue(Flow.until(() -> app.apiResponse != null, 15000)); // the home data the app loads at start
        // The home data loaded at start is replaced with a marker whose fhHome is set.
        ApiResponse marker = new ApiResponse();
        marker.fhHome = "https://ifushaar.example/";
        app.apiResponse = marker;
        Info_Activity_FH info = Flow.open(new Intent().setClassName("com.app.cimacloud", Info_Activity_FH.class.getName())
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", SITE + "show/river-of-time/"));
        // The eps_btn view being gone means the info layout was replaced, which is how this screen
        // shows the marker.
        assertTrue(Flow.until(() -> info.findViewById(R.id.eps_btn) == null, 15000));
    }

    /** Taps row position of the list, as the user would (past the rows' click debounce). */
    static void tap(RecyclerView list, int position) {
        // Advances the main looper by two seconds, running the tasks due in that time before the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creating and binding a holder by hand runs the adapter's click handling without laying
        // the RecyclerView out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }
}
