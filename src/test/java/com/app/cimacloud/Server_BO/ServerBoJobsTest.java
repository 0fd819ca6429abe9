package com.app.cimacloud.Server_BO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

import testing.Flow;

@RunWith(RobolectricTestRunner.class)
public class ServerBoJobsTest {

    static final String SITE = "http://127.0.0.1:8765/sites/bo";
    static final String SHOW = SITE + "/firestore/shows/river-of-time";

    @Test
    public void listShowsAPageAndStopsAtAShortOne() throws Exception {
        Flow.app();
        List_Activity_BO list = Flow.open(new Intent(RuntimeEnvironment.getApplication(), List_Activity_BO.class)
                .putExtra("title", "الكل").putExtra("detailUrl", SITE + "/list.json?type=all&page="));
        assertTrue(Flow.until(() -> count(list.recyclerView) == 3, 15000));
        // A page of fewer than 24 works is the last: scrolling to its end asks for no other.
        scrollToEnd(list.recyclerView);
        Flow.until(() -> false, 1000);
        assertEquals(3, count(list.recyclerView));
        tap(list.recyclerView, 0);
        Intent info = Flow.nextStarted(5000);
        assertEquals(Info_Activity_BO.class.getName(), info.getComponent().getClassName());
        assertTrue(info.getStringExtra("detailUrl").startsWith(SITE + "/firestore/shows/"));
    }

    @Test
    public void searchFindsAShow() throws Exception {
        Flow.app();
        SearchActivity_BO search = Flow.open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity_BO.class)
                .putExtra("detailUrl", SITE + "/search.json?q="));
        search.search("river");
        assertTrue(Flow.until(() -> count(search.recyclerView) == 1, 15000));
    }

    @Test
    public void infoShowsTheStoryAndOpensTheSeasons() throws Exception {
        Flow.app();
        Info_Activity_BO info = Flow.open(new Intent(RuntimeEnvironment.getApplication(), Info_Activity_BO.class)
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", SHOW));
        assertTrue(Flow.until(() -> info.storyText.getText().length() > 0, 15000));
        info.episodesButton.performClick();
        Intent eps = Flow.nextStarted(5000);
        assertEquals(Episeod_Activity_BO.class.getName(), eps.getComponent().getClassName());
        assertEquals(2, eps.getStringArrayListExtra("seasonUrls").size());
    }

    @Test
    public void episodesListTheSeasonsEpisodes() throws Exception {
        Flow.app();
        java.util.ArrayList<String> names = new java.util.ArrayList<>(java.util.List.of("الموسم 1", "الموسم 2"));
        java.util.ArrayList<String> urls = new java.util.ArrayList<>(java.util.List.of(
                SHOW + "/seasons/1/episodes", SHOW + "/seasons/2/episodes"));
        Episeod_Activity_BO eps = Flow.open(new Intent(RuntimeEnvironment.getApplication(), Episeod_Activity_BO.class)
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", SHOW)
                .putStringArrayListExtra("seasonNames", names).putStringArrayListExtra("seasonUrls", urls));
        assertTrue(Flow.until(() -> count(eps.recyclerView) == 3, 15000));
        tap(eps.recyclerView, 1);
        Intent servers = Flow.nextStarted(5000);
        assertEquals(Server_Activity_BO.class.getName(), servers.getComponent().getClassName());
        assertEquals("shows/river-of-time/seasons/1/episodes/2", servers.getStringExtra("detailUrl"));
    }

    @Test
    public void serverListShowsTheLinksAndALinkPlays() throws Exception {
        Flow.app();
        Server_Activity_BO servers = Flow.open(new Intent(RuntimeEnvironment.getApplication(), Server_Activity_BO.class)
                .putExtra("eps", "الحلقة 2").putExtra("name", "نهر الزمن")
                .putExtra("detailUrl", "shows/river-of-time/seasons/1/episodes/2"));
        assertTrue(Flow.until(() -> count(servers.recyclerView) > 0, 15000));
        tap(servers.recyclerView, 0);
        Intent play = Flow.nextStarted(8000);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("uri").contains("/media/"));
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
