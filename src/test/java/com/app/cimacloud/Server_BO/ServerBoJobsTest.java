package com.app.cimacloud.Server_BO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_BO.Activity.Episeod_Activity_BO;
import com.app.cimacloud.Server_BO.Activity.Info_Activity_BO;
import com.app.cimacloud.Server_BO.Activity.List_Activity_BO;
import com.app.cimacloud.Server_BO.Activity.SearchActivity_BO;
import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;
import com.app.cimacloud.Server_MO.Activity.VideoPlayerActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import app.callback.MoHomeFragment;
import testing.Flow;

@RunWith(RobolectricTestRunner.class)
public class ServerBoJobsTest {

    static final String SITE = "http://127.0.0.1:8765/sites/bo";
    static final String SHOW = SITE + "/firestore/shows/river-of-time";

    /** BO's home tab (the 24th): its rows, a filter tab's list and the search icon's search. */
    @Test
    public void homeRowsTabsAndSearchOpenBosLists() throws Exception {
        MoHomeFragment home = (MoHomeFragment) Flow.tab(23);
        assertTrue(Flow.until(() -> count(home.rowList3) == 3 && count(home.rowList4) == 2 && count(home.rowList6) == 1, 15000));
        List_Activity_BO list = Flow.open(tapView(home.getView().findViewById(R.id.all_txt), List_Activity_BO.class));
        assertTrue(Flow.until(() -> count(list.recyclerView) == 3, 15000));
        // A page of fewer than 24 works is the last: scrolling to its end asks for no other.
        scrollToEnd(list.recyclerView);
        Flow.until(() -> false, 1000);
        assertEquals(3, count(list.recyclerView));
        SearchActivity_BO search = Flow.open(tapView(home.getView().findViewById(R.id.search_home), SearchActivity_BO.class));
        search.search("river");
        // the answer joins the results on the UI thread, which has not run while the test sleeps
        Thread.sleep(2000);
        assertTrue(search.results.isEmpty());
        assertTrue(Flow.until(() -> count(search.recyclerView) == 1 && search.recyclerView.getChildCount() == 1, 15000));
        search.search("zzz");
        // the earlier search's card goes with it
        assertTrue(Flow.until(() -> search.emptyText.getVisibility() == View.VISIBLE && search.recyclerView.getChildCount() == 0, 15000));
        assertEquals(search.getString(R.string.fav), search.emptyText.getText().toString());
    }

    /** From a home card: the info's story, the seasons' episodes (season 2 picked), the episode's servers and the player. */
    @Test
    public void aHomeCardLeadsThroughInfoEpisodesAndServersToThePlayer() throws Exception {
        MoHomeFragment home = (MoHomeFragment) Flow.tab(23);
        assertTrue(Flow.until(() -> count(home.rowList5) == 2, 15000));
        tap(home.rowList5, 0);
        Intent card = Flow.nextStarted(5000);
        assertEquals(SHOW, card.getStringExtra("detailUrl"));
        Info_Activity_BO info = Flow.open(card);
        assertTrue(Flow.until(() -> info.storyText.getText().length() > 0, 15000));
        info.episodesButton.performClick();
        Intent seasons = Flow.nextStarted(5000);
        assertEquals(2, seasons.getStringArrayListExtra("seasonUrls").size());
        Episeod_Activity_BO eps = Flow.open(seasons);
        assertTrue(Flow.until(() -> count(eps.recyclerView) == 3, 15000));
        eps.seasonSpinner.setSelection(1); // season 2 picked in the dropdown
        assertTrue(Flow.until(() -> count(eps.recyclerView) == 2, 15000));
        tap(eps.recyclerView, 1);
        Intent episode = Flow.nextStarted(5000);
        assertEquals("shows/river-of-time/seasons/2/episodes/2", episode.getStringExtra("detailUrl"));
        Server_Activity_BO servers = Flow.open(episode);
        assertTrue(Flow.until(() -> count(servers.recyclerView) > 0, 15000));
        tap(servers.recyclerView, 0);
        Intent play = Flow.nextStarted(8000);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("uri").contains("/media/"));
    }

    /** Taps view and returns the screen it started, checked to be screen. */
    static Intent tapView(View view, Class<?> screen) throws Exception {
        view.performClick();
        Intent next = Flow.nextStarted(5000);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static int count(RecyclerView row) {
        return row == null || row.getAdapter() == null ? 0 : row.getAdapter().getItemCount();
    }

    @Test
    public void aTitleThatCannotBeHadShowsRetry() throws Exception {
        Flow.app();
        Info_Activity_BO info = Flow.open(new Intent(RuntimeEnvironment.getApplication(), Info_Activity_BO.class)
                .putExtra("title", "لا شيء").putExtra("detailUrl", SITE + "/firestore/shows/no-such-show"));
        assertTrue(Flow.until(() -> info.errorLayout.getVisibility() == View.VISIBLE, 15000));
    }

    /** With check_wecima "check" the Wecima download links are probed: the ones that answer are listed. */
    @Test
    public void wecimaCheckListsTheLinksThatAnswer() throws Exception {
        Flow.app();
        Server_Activity_BO servers = Flow.open(new Intent(RuntimeEnvironment.getApplication(), Server_Activity_BO.class)
                .putExtra("eps", "الحلقة 2").putExtra("name", "نهر الزمن")
                .putExtra("detailUrl", "shows/river-of-time/seasons/1/episodes/2"));
        assertTrue(Flow.until(() -> count(servers.recyclerView) > 0, 15000));
        servers.userAgent = "check";
        servers.loadWithProxy(SITE + "/watch/river-of-time/1/2/");
        assertTrue(Flow.until(() -> java.util.stream.IntStream.range(0, servers.serverItems.size()).anyMatch(k ->
                servers.serverItems.get(k) instanceof app.model.ServerItem
                        && "جودة 720p".equals(((app.model.ServerItem) servers.serverItems.get(k)).name)), 15000));
    }

    /** Scrolls the list to its last row, as the user does (the list laid out on a phone's screen). */
    static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.scrollBy(0, 10);
    }

    /** Taps row position of the list, as the user does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void tap(RecyclerView list, int position) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.performClick();
    }
}
