/*
 * Robolectric tests that drive the ZO screens against site pages under SITE and check what each
 * shows and which intent it starts. Activities are opened with SITE as mainUrl and a detailUrl
 * relative to it. Addresses handed onward, as from the home cards and the info screen, are
 * absolute. Each test waits on Flow.until, taps rows through tap and reads the next started intent
 * from Flow.nextStarted. The info screen leads straight to the server list, and the last test
 * writes the zoHome marker into the shared application object.
 */
package com.app.cimacloud.Server_ZO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_ZO.Activity.Info_Activity_ZO;
import com.app.cimacloud.Server_ZO.Activity.List_Activity_ZO;
import com.app.cimacloud.Server_ZO.Activity.SearchActivity_ZO;
import com.app.cimacloud.Server_ZO.Activity.Server_Activity_ZO;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.movies.MovieFragment;
import testing.Flow;

/** Movizhome (ZO): home tab, list, search and info against the stand-in's site pages. */
@RunWith(RobolectricTestRunner.class)
public class ServerZoJobsTest {
    static final String PKG = "com.app.cimacloud";
    /**
     * Base site address: it is passed as mainUrl and prefixed to every absolute detailUrl the
     * tests expect.
     */
    static final String SITE = "http://127.0.0.1:8765/sites/ds/";

    @Test
    public void homeTabShowsCards() throws Exception {
        // Flow.tab(18) yields the home fragment, and the cast to MovieFragment reaches
        // recyclerView2.
        MovieFragment home = (MovieFragment) Flow.tab(18);
        // recyclerView2 must hold three cards. The null check comes before getItemCount so the
        // condition can run early.
        assertTrue(Flow.until(() -> home.recyclerView2.getAdapter() != null && home.recyclerView2.getAdapter().getItemCount() == 3, 15000));
        tap(home.recyclerView2, 0);
        Intent info = Flow.nextStarted(2000);
        assertEquals(Info_Activity_ZO.class.getName(), info.getComponent().getClassName());
        // The home card hands on an absolute address, SITE plus the show path, not a relative one.
        assertEquals(SITE + "show/river-of-time/", info.getStringExtra("detailUrl"));
    }

    @Test
    public void listShowsThePage() throws Exception {
        Flow.app();
        // detailUrl is relative and is read against mainUrl. The movie category must show two
        // items.
        List_Activity_ZO list = Flow.open(new Intent().setClassName(PKG, List_Activity_ZO.class.getName())
                .putExtra("title", "أفلام").putExtra("mainUrl", SITE).putExtra("detailUrl", "category/movie/"));
        assertTrue(Flow.until(() -> list.adapter != null && list.adapter.getItemCount() == 2, 15000));
    }

    @Test
    public void aListThatFailsToLoadShowsRetryAndRetryLoadsAgain() throws Exception {
        Flow.app();
        // no-such-section/ cannot be loaded, so the error panel must appear and the content view
        // must be gone.
        List_Activity_ZO list = Flow.open(new Intent().setClassName(PKG, List_Activity_ZO.class.getName())
                .putExtra("title", "أفلام").putExtra("mainUrl", SITE).putExtra("detailUrl", "no-such-section/"));
        assertTrue(Flow.until(() -> list.errorLayout.getVisibility() == android.view.View.VISIBLE, 15000));
        assertEquals(android.view.View.GONE, list.contentView.getVisibility());
        // The test relies on retry reading the detailUrl field rather than the intent extra.
        // Pointing the field at a loadable section before the click makes the second load succeed.
        list.detailUrl = "category/movie/";
        list.retryButton.performClick();
        assertTrue(Flow.until(() -> list.adapter != null && list.adapter.getItemCount() == 2, 15000));
    }

    @Test
    public void searchFindsAShow() throws Exception {
        Flow.app();
        // Search gets SITE and the search/ path, and its toolbar box is waited on the same way
        // searchBox does in the YO tests.
        SearchActivity_ZO search = Flow.open(new Intent().setClassName(PKG, SearchActivity_ZO.class.getName())
                .putExtra("mainUrl", SITE).putExtra("detailUrl", "search/"));
        androidx.appcompat.widget.Toolbar bar = search.findViewById(R.id.topAppBar);
        assertTrue(Flow.until(() -> bar.getMenu().findItem(R.id.app_bar_search) != null, 5000));
        ((SearchView) bar.getMenu().findItem(R.id.app_bar_search).getActionView()).setQuery("سوق", true);
        // Submitting the one word must give exactly one card.
        assertTrue(Flow.until(() -> search.adapter != null && search.adapter.getItemCount() == 1, 15000));
        // the one card is in sight, and its page is the last: no page 2, no error toast
        assertFalse(Flow.until(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null, 3000));
        // pageNumber must still be 1, so no second page was requested.
        assertEquals(1, search.pageNumber);
    }

    @Test
    public void infoShowsTheStoryAndOpensTheLinks() throws Exception {
        Flow.app();
        Info_Activity_ZO info = Flow.open(new Intent().setClassName(PKG, Info_Activity_ZO.class.getName())
                .putExtra("title", "نجمة الصحراء").putExtra("detailUrl", SITE + "show/desert-star/"));
        // Story text from the show page confirms that the page loaded.
        assertTrue(Flow.until(() -> info.storyText.getText().toString().contains("الصحراء"), 15000));
        assertEquals(android.view.View.GONE, info.findViewById(R.id.favImg).getVisibility()); // no favourites kept here
        // The episodes button opens the server list directly with the show's own address, with no
        // episode screen in between.
        info.epsButton.performClick();
        Intent servers = Flow.nextStarted(2000);
        assertEquals(Server_Activity_ZO.class.getName(), servers.getComponent().getClassName());
        assertEquals(SITE + "show/desert-star/", servers.getStringExtra("detailUrl"));
    }

    @Test
    public void serverListShowsThePagesQualitiesAndOnePlays() throws Exception {
        Flow.app();
        Server_Activity_ZO servers = Flow.open(new Intent().setClassName(PKG, Server_Activity_ZO.class.getName())
                .putExtra("eps", "نجمة الصحراء").putExtra("name", "نجمة الصحراء").putExtra("detailUrl", SITE + "show/desert-star/"));
        // the hidden WebView's page asks for its HLS playlist, whose variants are the rows
        assertTrue(Flow.until(() -> servers.servers.size() == 2, 15000));
        // Tapping the first quality row must start the player.
        tap(servers.recyclerView, 0);
        Intent play = Flow.nextStarted(2000);
        assertTrue(String.valueOf(play), play.getComponent().getClassName().endsWith("VideoPlayerActivity"));
        // Only the start of the uri extra is checked: it must begin with this title's media
        // prefix.
        assertTrue(play.getStringExtra("uri"), play.getStringExtra("uri").startsWith("https://vidhost.example/media/zo-desert-star-"));
    }

    @Test
    public void maintenanceMarkerShowsThePanel() throws Exception {
        // The first load must have set an adapter before the marker is changed and loading runs
        // again.
        MovieFragment home = (MovieFragment) Flow.tab(18);
        assertTrue(Flow.until(() -> home.recyclerView2.getAdapter() != null, 15000));
        com.app.cimacloud.Server_MO.MyApplication app = (com.app.cimacloud.Server_MO.MyApplication) home.k().getApplication();
        // apiResponse may still be null, so a fresh ApiResponse is put in first to make the field
        // write possible.
        if (app.apiResponse == null) {
            app.apiResponse = new app.ads.ApiResponse();
        }
        // This zoHome value is the maintenance marker for the ZO home.
        app.apiResponse.zoHome = "movizhome";
        // The panel is checked with no wait after loadHomeData, so the call must show it at once,
        // with retry hidden and the maintenance word in the text.
        home.loadHomeData();
        assertEquals(android.view.View.VISIBLE, home.errorLayout.getVisibility());
        assertEquals(android.view.View.GONE, home.retryButton.getVisibility());
        assertTrue(home.errorText.getText().toString().contains("صيانة"));
    }

    static void tap(RecyclerView list, int position) {
        // Two seconds of main-looper time run first so that posted work has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binding a fresh holder avoids depending on laid-out children. The click goes to whatever
        // listener binding put on itemView.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }
}
