/*
 * Robolectric tests for the PM screens. Each screen is opened on its own with the extras it needs:
 * base URL, host, port and, for the list, credentials. There is no shared setup, so each test
 * calls Flow.app() or Flow.tab itself. Lists are polled through count and driven with scrollToEnd
 * and tap. The next screen is checked by the class and extras of the Intent it started. The
 * maintenance test changes the application's loaded home data and applies it to the home tab
 * again.
 */
package com.app.cimacloud.Server_PM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.Server_MO.Activity.VideoPlayerActivity;
import com.app.cimacloud.Server_PM.Activity.Episeod_Activity_PM;
import com.app.cimacloud.Server_PM.Activity.Info_Activity_PM;
import com.app.cimacloud.Server_PM.Activity.List_Activity_PM;
import com.app.cimacloud.Server_PM.Activity.SearchActivity_PM;
import com.app.cimacloud.Server_PM.Activity.Server_Activity_PM;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import app.dispatch.ListFragment;
import com.app.cimacloud.Server_MO.MyApplication;
import model.StreamItem;
import testing.Flow;

/**
 * The class has no fields, so nothing carries over between tests beyond what Flow keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerPmJobsTest {

    /** The config's baseUrl (the PM site of the stand-in) and the proxy the config names. */
    static final String SITE = "http://127.0.0.1:8765/sites/pm/";

    @Test
    public void homeTabShowsCards() throws Exception {
        // Tab index 1 must hold the PM ListFragment.
        ListFragment home = (ListFragment) Flow.tab(1);
        // Waits for at least three cards before tapping the first.
        assertTrue(Flow.until(() -> count(home.recyclerView2) >= 3, 15000));
        tap(home.recyclerView2, 0);
        Intent info = Flow.nextStarted(5000);
        assertEquals(Info_Activity_PM.class.getName(), info.getComponent().getClassName());
        home.tabThree.performClick();
        Intent list = Flow.nextStarted(5000);
        assertEquals(List_Activity_PM.class.getName(), list.getComponent().getClassName());
        // The series tab passes a path relative to the site, not a full URL.
        assertEquals("category/series/", list.getStringExtra("detailUrl"));
        home.searchButton.performClick();
        assertEquals(SearchActivity_PM.class.getName(), Flow.nextStarted(5000).getComponent().getClassName());
    }

    @Test
    public void listShowsAPageAndTheNext() throws Exception {
        Flow.app();
        // Connection settings travel as extras here; the port is a string, not an int.
        List_Activity_PM list = Flow.open(new Intent(RuntimeEnvironment.getApplication(), List_Activity_PM.class)
                .putExtra("title", "الكل").putExtra("detailUrl", "category/all/")
                .putExtra("mainUrl", SITE).putExtra("ip", "127.0.0.1").putExtra("port", "8765")
                .putExtra("username", "standin").putExtra("password", "standin"));
        // a first page that fits the screen already asks for the next one
        assertTrue(Flow.until(() -> count(list.recyclerView) >= 3, 15000));
        // The first page alone triggers the next load. The scroll also moves to the end so the
        // list reaches the awaited 5 rows.
        scrollToEnd(list.recyclerView);
        assertTrue(Flow.until(() -> count(list.recyclerView) == 5, 15000));
        tap(list.recyclerView, 0);
        Intent info = Flow.nextStarted(5000);
        assertEquals(Info_Activity_PM.class.getName(), info.getComponent().getClassName());
    }

    @Test
    public void searchFindsAShow() throws Exception {
        Flow.app();
        SearchActivity_PM search = Flow.open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity_PM.class)
                .putExtra("detailUrl", "search/").putExtra("mainUrl", SITE).putExtra("ip", "127.0.0.1").putExtra("port", "8765"));
        // Passing true submits the query, as pressing search on the keyboard does.
        search.searchView.setQuery("river", true);
        assertTrue(Flow.until(() -> count(search.recyclerView) == 1, 15000));
    }

    @Test
    public void infoShowsTheStoryAndOpensTheSeasons() throws Exception {
        Flow.app();
        Info_Activity_PM info = Flow.open(new Intent(RuntimeEnvironment.getApplication(), Info_Activity_PM.class)
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", SITE + "show/river-of-time/"));
        assertTrue(Flow.until(() -> info.storyText.getText().length() > 0, 15000));
        // Type and genre share one text view, split by a newline.
        assertEquals("مسلسل\nنوع العرض : دراما", info.categoryText.getText().toString());
        assertEquals("تاريخ الإصدار : 2023", info.dateText.getText().toString());
        assertEquals(View.GONE, info.findViewById(com.app.cimacloud.R.id.favImg).getVisibility()); // no favourites kept here
        info.epsButton.performClick();
        Intent eps = Flow.nextStarted(5000);
        assertEquals(Episeod_Activity_PM.class.getName(), eps.getComponent().getClassName());
        // The info screen passes one URL per season, so the two seasons give a list of two.
        assertEquals(2, eps.getStringArrayListExtra("seasonUrls").size());
    }

    @Test
    public void episodesListTheSeasonsEpisodes() throws Exception {
        Flow.app();
        // seasonCount is the string "2", matching the two names and two URLs that follow.
        Episeod_Activity_PM eps = Flow.open(new Intent(RuntimeEnvironment.getApplication(), Episeod_Activity_PM.class)
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", SITE + "show/river-of-time/")
                .putExtra("mainUrl", SITE).putExtra("ip", "127.0.0.1").putExtra("port", "8765").putExtra("seasonCount", "2")
                .putStringArrayListExtra("seasonNames", new ArrayList<>(List.of("الموسم 1", "الموسم 2")))
                .putStringArrayListExtra("seasonUrls", new ArrayList<>(List.of(
                        SITE + "show/river-of-time/season/1/", SITE + "show/river-of-time/season/2/"))));
        // Season 1 lists three episodes. Tapping row 1 opens the second one's servers.
        assertTrue(Flow.until(() -> count(eps.recyclerView) == 3, 15000));
        tap(eps.recyclerView, 1);
        Intent servers = Flow.nextStarted(5000);
        assertEquals(Server_Activity_PM.class.getName(), servers.getComponent().getClassName());
        // Choosing index 1 reloads the list from the second season URL, which holds two episodes.
        eps.seasonSpinner.setSelection(1); // season 2 picked in the dropdown
        assertTrue(Flow.until(() -> count(eps.recyclerView) == 2, 15000));
    }

    @Test
    public void serverListShowsTheLinksAndALinkPlays() throws Exception {
        Flow.app();
        Server_Activity_PM servers = Flow.open(new Intent(RuntimeEnvironment.getApplication(), Server_Activity_PM.class)
                .putExtra("eps", "الحلقة 2").putExtra("name", "نهر الزمن")
                .putExtra("detailUrl", SITE + "watch/river-of-time/1/2/"));
        // Some links show first; the Filemoon link can arrive later.
        assertTrue(Flow.until(() -> count(servers.recyclerView) > 0, 15000));
        // the Filemoon page's file too (its extractor reports to the list's callback)
        assertTrue(Flow.until(() -> servers.streamItems.stream().anyMatch(i -> ((StreamItem) i).url.contains("filemoon")), 15000));
        tap(servers.recyclerView, 0);
        // The wait is 8000 ms, longer than elsewhere, for the link to resolve before the player
        // starts.
        Intent play = Flow.nextStarted(8000);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("uri").contains("/media/"));
    }

    @Test
    public void theMaintenanceMarkerShowsThePanel() throws Exception {
        ListFragment tab = (ListFragment) Flow.tab(1);
        assertTrue(Flow.until(() -> count(tab.recyclerView2) > 0, 15000));
        // the home data again (as a reload brings it), with the server's maintenance marker
        MyApplication app = (MyApplication) tab.k().getApplication();
        // Only topCinemaSite is changed, to a different host. The test expects this value to act
        // as the maintenance marker.
        app.apiResponse.topCinemaSite = "https://topcinema.example/";
        // Applies the changed data to the tab directly, as a reload would.
        tab.applyResponse(app.apiResponse);
        assertEquals(View.VISIBLE, tab.errorLayout.getVisibility());
        // Checks only that one word of the text is present, so other wording may change.
        assertTrue(tab.errorText.getText().toString().contains("صيانة"));
    }

    static int count(RecyclerView row) {
        // Returns 0 for a missing list or adapter, so Flow.until can poll before the screen has
        // built its list.
        return row == null || row.getAdapter() == null ? 0 : row.getAdapter().getItemCount();
    }

    /** Scrolls the list to its last row, as the user does (the list laid out on a phone's screen). */
    static void scrollToEnd(RecyclerView list) {
        // An exact 1080 by 1920 size gives the list a phone-sized area to lay rows in, before any
        // scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Jumps to the last row, e.g. position 2 when 3 rows are loaded.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // A small downward scroll after the jump, so the list sees movement as well as the new
        // position.
        list.scrollBy(0, 10);
    }

    /** Taps row position of the list, as the user does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void tap(RecyclerView list, int position) {
        // Two seconds clears the rows' one-second tap guard between taps in one test.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        RecyclerView.Adapter adapter = list.getAdapter();
        // Builds and binds a holder directly instead of laying the list out, so any position can
        // be tapped without measuring. The raw adapter is why unchecked warnings are suppressed.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.performClick();
    }
}
