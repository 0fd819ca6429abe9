/*
 * Robolectric tests that walk the MO screens from the app start down to the video player. Each
 * test takes the application from Flow.app() in start. All but the player test first rerun
 * onCreate and wait for its loads. A test opens an activity from an Intent and polls its fields
 * with Flow.until until data arrives. It then taps a row or button and reads the next started
 * Intent with Flow.nextStarted. Later screens depend on the MyApplication fields authResult,
 * config and apiResponse, which appStarted waits for.
 */
package com.app.cimacloud.Server_MO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.Activity.Episeod_Activity_MO;
import com.app.cimacloud.Server_MO.Activity.Info_Activity_MO;
import com.app.cimacloud.Server_MO.Activity.List_Activity_MO;
import com.app.cimacloud.Server_MO.Activity.MainActivity;
import com.app.cimacloud.Server_MO.Activity.SearchActivity_Mo;
import com.app.cimacloud.Server_MO.Activity.Server_Activity_MO;
import com.app.cimacloud.Server_MO.Activity.Splach_Screen;
import com.app.cimacloud.Server_MO.Activity.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.detail.async.CallbackDispatcher;
import app.mp.MpHomeFragment;
import testing.Flow;

/** The app start (config, sign-in, home data, main screen) and the MO screens down to the player. */
@RunWith(RobolectricTestRunner.class)
public class ServerMoJobsTest {

    /**
     * A new instance is assigned before each test, so no test sees another's screens or waits.
     */
    private MyApplication app;

    @Before
    public void start() throws Exception {
        // The cast throws ClassCastException if the application Flow.app() returns is not a
        // MyApplication.
        app = (MyApplication) Flow.app();
    }

    /** The process start's loads, now that the stand-in listens (the application was made before it). */
    private void appStarted() throws InterruptedException {
        app.onCreate();
        // Polls for up to 15000 ms. The test fails unless all three fields are set, even though
        // the message names only sign-in.
        assertTrue("no sign-in", Flow.until(() -> app.authResult != null && app.config != null && app.apiResponse != null, 15000));
    }

    /** A tap on a row, a second after the last (the rows ignore taps within a second of the previous). */
    private static void click(View row) {
        // Two seconds is more than the one-second guard. This lets back-to-back taps in one test
        // both register, such as the episode row and then the quality row.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        row.performClick();
    }

    @Test
    public void appStartLoadsConfigSignsInAndShowsTheMainScreenWithTheMpHome() throws Exception {
        // This test calls onCreate directly instead of appStarted because it checks the splash
        // path. It waits on authResult only after the splash hands over.
        app.onCreate();
        Robolectric.buildActivity(Splach_Screen.class).setup();
        // The splash must start its next activity within 15000 ms, and that activity must be
        // MainActivity.
        Intent next = Flow.nextStarted(15000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Flow.until(() -> app.authResult != null, 15000));
        // The message is authResult itself, so a failing run prints the value that lacked the
        // prefix.
        assertTrue(app.authResult, app.authResult.startsWith("session-"));

        MainActivity main = Flow.open(next);
        // The cast assumes the primary navigation fragment of the main screen is the MP home. Any
        // other fragment there fails the test at this line.
        MpHomeFragment home = (MpHomeFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment();
        assertTrue(Flow.until(() -> home.recyclerView2.getAdapter() != null, 15000));
        assertEquals(3, home.recyclerView2.getAdapter().getItemCount()); // the site's first page
        // MainCallback 7: the config's anime3rb page is preloaded in the shared WebView.
        assertTrue(Flow.until(() -> shadowOf(app.getWebView(main)).getLastLoadedUrl() != null, 15000));
        // The last URL loaded must equal the config's anime3rbUrl exactly, not just share a
        // prefix.
        assertEquals(app.config.anime3rbUrl, shadowOf(app.getWebView(main)).getLastLoadedUrl());
    }

    @Test
    public void listShowsAPageAndTheNext() throws Exception {
        appStarted();
        // The detailUrl here is a relative API path, not a full URL.
        List_Activity_MO list = Flow.open(new Intent(app, List_Activity_MO.class)
                .putExtra("title", "الكل").putExtra("detailUrl", "api/mo/works?type=all"));
        assertTrue(Flow.until(() -> list.adapter != null, 15000));
        // The loading view must already be hidden once the adapter exists.
        assertEquals(View.GONE, list.loadingView.getVisibility());
        // The end of page 1 is in sight, so the scroll listener asks for page 2 (the last 2 shows).
        assertTrue(Flow.until(() -> list.adapter.getItemCount() == 5 && !list.loading, 15000));
        // Page 2 means exactly one further page was fetched: the first page's 3 rows plus 2 more
        // give the 5 checked above.
        assertEquals(2, list.pageNumber);
    }

    @Test
    public void searchFindsAShow() throws Exception {
        appStarted();
        SearchActivity_Mo search = Flow.open(new Intent(app, SearchActivity_Mo.class).putExtra("detailUrl", "api/mo/works?q="));
        // The query goes straight to the dispatcher instead of being typed into the view.
        new CallbackDispatcher(search, 19).h("نهر"); // the SearchView's submit
        assertTrue(Flow.until(() -> search.adapter.getItemCount() == 1, 15000));
        // Checks the first search result's title as well as the count.
        assertEquals("نهر الزمن", search.results.get(0).title);
    }

    @Test
    public void infoShowsTheStory() throws Exception {
        appStarted();
        Info_Activity_MO info = Flow.open(new Intent(app, Info_Activity_MO.class)
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", "river-of-time"));
        // The story view only turns visible after the story arrives, so polling its visibility
        // waits for the data.
        assertTrue(Flow.until(() -> info.storyView.getVisibility() == View.VISIBLE, 15000));
        assertTrue(info.storyView.getText().toString().startsWith("عائلة تعيش"));
        // The button must start the episodes screen within 2000 ms.
        info.actionButton.performClick();
        Intent episodes = Flow.nextStarted(2000);
        assertEquals(Episeod_Activity_MO.class.getName(), episodes.getComponent().getClassName());
        // The seriesId extra carries the same value that was passed as detailUrl.
        assertEquals("river-of-time", episodes.getStringExtra("seriesId"));
    }

    @Test
    public void episodesListTheSeasonAndARowOpensItsQualitiesWhichPlay() throws Exception {
        appStarted();
        Episeod_Activity_MO eps = Flow.open(new Intent(app, Episeod_Activity_MO.class)
                .putExtra("seriesId", "river-of-time").putExtra("title", "نهر الزمن").putExtra("isMovie", "false"));
        // Waits for three episodes in the first season's list. The spinner must hold two entries.
        assertTrue(Flow.until(() -> eps.episodeList.size() == 3, 15000));
        assertEquals(2, eps.spinner.getAdapter().getCount());

        RecyclerView rows = eps.recyclerView;
        // A RecyclerView makes no view holders until measured and laid out. Without this,
        // findViewHolderForAdapterPosition returns null and the click throws a
        // NullPointerException.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        Intent server = Flow.nextStarted(2000);
        assertEquals(Server_Activity_MO.class.getName(), server.getComponent().getClassName());
        // The server screen receives the episode's m3u8 URL as its detailUrl.
        assertTrue(server.getStringExtra("detailUrl").endsWith("/media/river-of-time-s1e1.m3u8"));

        Server_Activity_MO qualities = Flow.open(server);
        // More than one quality is needed because the tap below uses position 1.
        assertTrue(Flow.until(() -> qualities.servers.size() > 1, 15000));
        qualities.recyclerView.measure(0, 0);
        qualities.recyclerView.layout(0, 0, 1000, 2000);
        click(qualities.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        Intent play = Flow.nextStarted(2000);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The quality's URI must contain the episode's media path plus a suffix, not the bare
        // playlist path.
        assertTrue(play.getStringExtra("uri").contains("/media/river-of-time-s1e1-"));

        VideoPlayerActivity player = Flow.open(play);
        // setVideoURI(uri, headers): the VideoView's own source, with the referer header when there is one.
        assertEquals(play.getStringExtra("uri"), String.valueOf((Object) ReflectionHelpers.getField(player.player, "mUri")));
    }

    @Test
    public void playerAsksForTheStreamWithItsReferer() throws Exception {
        // There is no appStarted here: the player is driven only by the uri and referer extras.
        VideoPlayerActivity player = Flow.open(new Intent(app, VideoPlayerActivity.class)
                .putExtra("uri", "https://vidhost.example/media/clip.mp4").putExtra("referer", "https://vidhost.example/e/clip"));
        // The private fields of the VideoView are read by reflection, since the view exposes no
        // getter for its source.
        assertEquals("https://vidhost.example/media/clip.mp4", String.valueOf((Object) ReflectionHelpers.getField(player.player, "mUri")));
        // The header must be stored under the key Referer with the extra's value.
        assertEquals("https://vidhost.example/e/clip",
                ((java.util.Map<?, ?>) ReflectionHelpers.getField(player.player, "mHeaders")).get("Referer"));
    }

    @Test
    public void aMovieListsItsOneFilmRow() throws Exception {
        appStarted();
        Episeod_Activity_MO eps = Flow.open(new Intent(app, Episeod_Activity_MO.class)
                .putExtra("seriesId", "desert-star").putExtra("title", "نجمة الصحراء").putExtra("isMovie", "true"));
        // A movie yields one row, named for the film, with the same media URL form as a first
        // episode.
        assertTrue(Flow.until(() -> eps.adapter.getItemCount() == 1, 15000));
        assertEquals("الفيلم", eps.episodeList.get(0).name);
        assertTrue(eps.episodeList.get(0).url.endsWith("/media/desert-star-s1e1.m3u8"));
        // The season spinner is hidden for a movie.
        assertEquals(View.GONE, eps.spinner.getVisibility());
    }
}
