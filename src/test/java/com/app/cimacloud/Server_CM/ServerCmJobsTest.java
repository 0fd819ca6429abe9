/*
 * Walks the CM screens under Robolectric against the local HTTP server at SITE, from the home tab
 * through list, search, info, episodes and servers to the player. Each test either opens the home
 * through Flow.tab or builds an Intent by class name with the extras that screen needs. It then
 * asserts that a Flow.until condition holds within its limit, taps a row or button, and checks the
 * Intent that Flow.nextStarted returns. One test sets MyApplication.apiResponse and clears it
 * again before opening its second screen.
 */
package com.app.cimacloud.Server_CM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_CM.Activity.Episeod_Activity_CM;
import com.app.cimacloud.Server_CM.Activity.Info_Activity_CM;
import com.app.cimacloud.Server_CM.Activity.List_Activity_CM;
import com.app.cimacloud.Server_CM.Activity.SearchActivity_CM;
import com.app.cimacloud.Server_CM.Activity.Server_Activity_CM;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.ApiResponse;
import app.shows.ActivityHost;
import com.app.cimacloud.Server_MO.MyApplication;
import testing.Flow;

/** CoolCima (CM): home tab, list, search, info, episodes, servers and play against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerCmJobsTest {
    /**
     * Ends with a slash, so paths such as show/river-of-time/ are appended directly; the search
     * test strips the slash to pass mainUrl.
     */
    static final String SITE = "http://127.0.0.1:8765/sites/cm/";

    @Test
    public void homeTabShowsCards() throws Exception {
        ActivityHost home = (ActivityHost) Flow.tab(5);
        // Both of the first two rows must reach 5 cards and the third row must turn visible; the
        // third row's 5 cards are checked only after the wait.
        assertTrue(Flow.until(() -> home.firstRow.getAdapter().getItemCount() == 5
                && home.secondRow.getAdapter().getItemCount() == 5 && home.thirdRow.getVisibility() == View.VISIBLE, 15000));
        assertEquals(View.VISIBLE, home.contentLayout.getVisibility());
        assertEquals(View.VISIBLE, home.firstRow.getVisibility());
        assertEquals(5, home.thirdRow.getAdapter().getItemCount());
        // The first card of the second row starts the info screen with the card's absolute show
        // URL.
        tap(home.secondRow, 0);
        Intent info = Flow.nextStarted(2000);
        assertEquals(Info_Activity_CM.class.getName(), info.getComponent().getClassName());
        assertEquals(SITE + "show/river-of-time/", info.getStringExtra("detailUrl"));
    }

    @Test
    public void listShowsAPageAndTheNext() throws Exception {
        Flow.app();
        // The Intent names the activity by package and class, so building it needs no Context;
        // Flow.app() has already run.
        List_Activity_CM list = Flow.open(new Intent().setClassName("com.app.cimacloud", List_Activity_CM.class.getName())
                .putExtra("title", "الكل").putExtra("detailUrl", SITE + "category/all/"));
        // adapter is null until the first page is shown, hence the null check before counting.
        assertTrue(Flow.until(() -> list.adapter != null && list.adapter.getItemCount() == 5, 15000));
        assertTrue(((TextView) list.findViewById(R.id.text_list_toolbar)).getText().toString().equals("الكل"));
    }

    @Test
    public void listEndsAtThePageAfterItsLast() throws Exception {
        Flow.app();
        List_Activity_CM list = Flow.open(new Intent().setClassName("com.app.cimacloud", List_Activity_CM.class.getName())
                .putExtra("title", "مسلسلات").putExtra("detailUrl", SITE + "category/series/"));
        // the one page's cards are in sight, so the next page is asked for: it is empty, the list's end
        assertTrue(Flow.until(() -> list.isLastPage, 15000));
        // After the empty page the first page's cards stay, and the error panel stays hidden: an
        // empty page is not treated as a failed load.
        assertTrue(list.adapter.getItemCount() > 0);
        assertEquals(View.GONE, list.errorLayout.getVisibility());
    }

    @Test
    public void searchFindsAShow() throws Exception {
        Flow.app();
        SearchActivity_CM search = Flow.open(new Intent().setClassName("com.app.cimacloud", SearchActivity_CM.class.getName())
                .putExtra("mainUrl", SITE.substring(0, SITE.length() - 1)));
        // Runs the queued main-thread work so that the toolbar menu, and with it the search item's
        // action view, exists before findItem is called.
        shadowOf(Looper.getMainLooper()).idle();
        SearchView box = (SearchView) ((androidx.appcompat.widget.Toolbar) search.findViewById(R.id.topAppBar)).getMenu()
                .findItem(R.id.app_bar_search).getActionView();
        // Passing true submits the query, as the keyboard's search key does.
        box.setQuery("سوق", true);
        assertTrue(Flow.until(() -> search.adapter != null && search.adapter.getItemCount() == 1, 15000));
        // String.valueOf turns a null link into the text null, so a missing link fails the check
        // instead of throwing.
        assertTrue(search.items.get(0).toString(), String.valueOf(search.items.get(0).link).contains("night-market"));
    }

    @Test
    public void infoShowsTheStoryAndOpensTheEpisodes() throws Exception {
        Flow.app();
        Info_Activity_CM info = Flow.open(new Intent().setClassName("com.app.cimacloud", Info_Activity_CM.class.getName())
                .putExtra("title", "نهر الزمن").putExtra("image", "http://127.0.0.1:8765/img/river-of-time.png")
                .putExtra("detailUrl", SITE + "show/river-of-time/"));
        // The genre, year and state views are read only once detailsLayout is visible.
        assertTrue(Flow.until(() -> info.detailsLayout.getVisibility() == View.VISIBLE, 15000));
        assertTrue(info.descriptionView.getText().toString().contains("رسائل قديمة"));
        assertEquals("دراما", info.genreView.getText().toString());
        assertEquals("2023", info.yearView.getText().toString());
        assertEquals("مسلسل", info.stateView.getText().toString());
        info.watchButton.performClick();
        Intent eps = Flow.nextStarted(2000);
        assertEquals(Episeod_Activity_CM.class.getName(), eps.getComponent().getClassName());
        assertEquals(SITE + "watch/river-of-time/1/1/", eps.getStringExtra("url_watch"));
    }

    @Test
    public void episodesListTheSeason() throws Exception {
        Flow.app();
        // url_watch points at season 1, episode 1, which is what the info test's watch button
        // sends.
        Episeod_Activity_CM eps = Flow.open(new Intent().setClassName("com.app.cimacloud", Episeod_Activity_CM.class.getName())
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", SITE + "show/river-of-time/")
                .putExtra("getstate", "مسلسل").putExtra("url_watch", SITE + "watch/river-of-time/1/1/"));
        assertTrue(Flow.until(() -> eps.adapter.getItemCount() == 3, 15000));
        // Row index 1 is the second episode, so the server screen's URL ends in 1/2/.
        tap(eps.recyclerView, 1);
        Intent server = Flow.nextStarted(2000);
        assertEquals(Server_Activity_CM.class.getName(), server.getComponent().getClassName());
        assertEquals(SITE + "watch/river-of-time/1/2/", server.getStringExtra("detailUrl"));
    }

    @Test
    public void serverListShowsTheQualitiesAndOnePlays() throws Exception {
        Flow.app();
        Server_Activity_CM servers = Flow.open(new Intent().setClassName("com.app.cimacloud", Server_Activity_CM.class.getName())
                .putExtra("eps", "الحلقة 2").putExtra("name", "الحلقة 2").putExtra("detailUrl", SITE + "watch/river-of-time/1/2/"));
        assertTrue(Flow.until(() -> servers.recyclerView.getAdapter() != null && servers.recyclerView.getAdapter().getItemCount() == 2, 15000));
        tap(servers.recyclerView, 0);
        Intent play = Flow.nextStarted(2000);
        assertNotNull(play);
        assertTrue(play.toString(), play.getComponent().getClassName().endsWith("VideoPlayerActivity"));
        assertEquals("https://vidhost.example/media/cm-river-of-time-1-2.mp4", play.getStringExtra("uri"));
    }

    @Test
    public void maintenanceMarkerShowsThePanelAndAMissingPageTheRetry() throws Exception {
        ActivityHost home = (ActivityHost) Flow.tab(5);
        // The six lists must total 30 items, so the first load has ended before the marker is set.
        assertTrue(Flow.until(() -> home.sixthListItems.size() + home.fifthListItems.size() + home.fourthListItems.size()
                + home.thirdListItems.size() + home.secondListItems.size() + home.firstListItems.size() == 30, 15000));
        // An ApiResponse whose coolCimaHome is set is stored on the application as the marker;
        // loadHome then reloads the tab with it in place.
        ApiResponse marker = new ApiResponse();
        marker.coolCimaHome = "https://coolcima.example/";
        ((MyApplication) Flow.app()).apiResponse = marker;
        home.loadHome();
        assertTrue(Flow.until(() -> home.errorLayout.getVisibility() == View.VISIBLE, 5000));
        assertEquals("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر", home.errorText.getText().toString());
        assertEquals(View.GONE, home.contentLayout.getVisibility());

        ((MyApplication) Flow.app()).apiResponse = null;
        // With apiResponse cleared again, an unknown show path shows the error panel instead of
        // the details.
        Info_Activity_CM info = Flow.open(new Intent().setClassName("com.app.cimacloud", Info_Activity_CM.class.getName())
                .putExtra("title", "لا شيء").putExtra("detailUrl", SITE + "show/nothing/"));
        assertTrue(Flow.until(() -> info.errorLayout.getVisibility() == View.VISIBLE, 15000));
        assertEquals(View.GONE, info.detailsLayout.getVisibility());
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
