/*
 * Robolectric tests for the PO screens. Each screen is opened with the PO API base or a title's
 * video URL as its detailUrl. The tests check that this video URL passes from home, list and info
 * to the next screen unchanged. There is no shared setup, so each test calls Flow.app() or
 * Flow.tab itself. count, scrollToEnd and tap drive the lists. The maintenance test changes the
 * application's home data before the info screen opens.
 */
package com.app.cimacloud.Server_PO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.Server_MO.Activity.VideoPlayerActivity;
import com.app.cimacloud.Server_PO.Activity.Info_Activity_PO;
import com.app.cimacloud.Server_PO.Activity.List_Activity_PO;
import com.app.cimacloud.Server_PO.Activity.SearchActivity_PO;
import com.app.cimacloud.Server_PO.Activity.Server_Activity_PO;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import app.catalog.CatalogFragment;
import com.app.cimacloud.Server_MO.MyApplication;
import com.app.cimacloud.R;
import testing.Flow;

@RunWith(RobolectricTestRunner.class)
public class ServerPoJobsTest {

    /** The PO API of the stand-in; a title's id is its video on a host. */
    static final String API = "http://127.0.0.1:8765/sites/po/api/";
    /**
     * Used as the detailUrl that cards carry; the home, list, info and server screens all expect
     * this same value.
     */
    static final String VIDEO = "https://vidhost.example/e/po-river-of-time-1-1";

    @Test
    public void homeTabShowsCards() throws Exception {
        // Tab index 3 must hold the CatalogFragment.
        CatalogFragment home = (CatalogFragment) Flow.tab(3);
        assertTrue(Flow.until(() -> count(home.firstRow) > 0, 15000));
        tap(home.firstRow, 0);
        Intent info = Flow.nextStarted(5000);
        assertEquals(Info_Activity_PO.class.getName(), info.getComponent().getClassName());
        // The card hands its video URL straight on as the info screen's detailUrl.
        assertEquals(VIDEO, info.getStringExtra("detailUrl"));
    }

    @Test
    public void listShowsAPageAndTheNext() throws Exception {
        Flow.app();
        List_Activity_PO list = Flow.open(new Intent(RuntimeEnvironment.getApplication(), List_Activity_PO.class)
                .putExtra("title", "الكل").putExtra("detailUrl", API + "list?type=all&page="));
        // Exactly three rows are expected on the first page, before the scroll asks for more.
        assertTrue(Flow.until(() -> count(list.recyclerView) == 3, 15000));
        scrollToEnd(list.recyclerView);
        // After the scroll, the second page's two rows bring the total to five.
        assertTrue(Flow.until(() -> count(list.recyclerView) == 5, 15000));
        tap(list.recyclerView, 0);
        Intent info = Flow.nextStarted(5000);
        assertEquals(Info_Activity_PO.class.getName(), info.getComponent().getClassName());
        assertEquals(VIDEO, info.getStringExtra("detailUrl"));
    }

    @Test
    public void searchFindsAShow() throws Exception {
        Flow.app();
        SearchActivity_PO search = Flow.open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity_PO.class)
                .putExtra("detailUrl", API + "list?type=all&q="));
        // Passing true submits the query, as the keyboard's search key does.
        search.searchView.setQuery("river", true);
        assertTrue(Flow.until(() -> count(search.recyclerView) == 1, 15000));
    }

    @Test
    public void infoShowsTheStoryAndOpensTheLinks() throws Exception {
        Flow.app();
        Info_Activity_PO info = Flow.open(new Intent(RuntimeEnvironment.getApplication(), Info_Activity_PO.class)
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", VIDEO));
        // Waits for a word from the story, not just any text.
        assertTrue(Flow.until(() -> info.storyText.getText().toString().contains("النهر"), 15000));
        info.watchButton.performClick();
        Intent servers = Flow.nextStarted(5000);
        assertEquals(Server_Activity_PO.class.getName(), servers.getComponent().getClassName());
        // The watch button forwards the same video URL to the server list.
        assertEquals(VIDEO, servers.getStringExtra("detailUrl"));
    }

    @Test
    public void serverListShowsTheLinksAndALinkPlays() throws Exception {
        Flow.app();
        Server_Activity_PO servers = Flow.open(new Intent(RuntimeEnvironment.getApplication(), Server_Activity_PO.class)
                .putExtra("eps", "نهر الزمن").putExtra("name", "نهر الزمن").putExtra("detailUrl", VIDEO));
        assertTrue(Flow.until(() -> count(servers.recyclerView) > 0, 15000));
        tap(servers.recyclerView, 0);
        // 8000 ms allows the link to be resolved before the player starts.
        Intent play = Flow.nextStarted(8000);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // Only a media path is required, not a fixed host.
        assertTrue(play.getStringExtra("uri").contains("/media/"));
    }

    @Test
    public void theMaintenanceMarkerReplacesTheInfoScreen() throws Exception {
        // the home data the application loads at its start, with the server's maintenance marker
        MyApplication app = (MyApplication) Flow.app();
        assertTrue(Flow.until(() -> app.apiResponse != null, 15000));
        // Only url is changed, to another host. The test expects this to mark the server as under
        // maintenance before the info screen reads it.
        app.apiResponse.url = "https://appsanime.example/";
        Info_Activity_PO info = Flow.open(new Intent(RuntimeEnvironment.getApplication(), Info_Activity_PO.class)
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", VIDEO));
        // The story view leaving the layout shows the info screen's content was replaced.
        assertTrue(Flow.until(() -> info.findViewById(R.id.story) == null, 5000));
    }

    static int count(RecyclerView row) {
        // Returns 0 for a missing list or adapter, so Flow.until can poll before the screen builds
        // its list.
        return row == null || row.getAdapter() == null ? 0 : row.getAdapter().getItemCount();
    }

    /**
     * Scrolls the list to its last row, as the user does, on a list shorter than one row of
     * cards (the stand-in's pages are one row): the scroll moves down and reaches the end.
     */
    static void scrollToEnd(RecyclerView list) {
        // A 100 px height keeps the list shorter than its row of cards, so there is room to
        // scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
        // 10000 px is far past the content; the list stops at its last row, reaching the end in
        // one call.
        list.scrollBy(0, 10000);
    }

    /** Taps row position of the list, as the user does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void tap(RecyclerView list, int position) {
        // Two seconds clears the one-second tap guard between taps in one test.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        RecyclerView.Adapter adapter = list.getAdapter();
        // Builds and binds a holder directly, so no layout is needed and any position can be
        // tapped.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.performClick();
    }
}
