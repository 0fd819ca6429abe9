package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_JO.Activity.Info_Activity_JO;
import com.app.cimacloud.Server_MO.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.favorites.FavoritesStore;
import testing.Flow;

@RunWith(RobolectricTestRunner.class)
public class SearchAndFavoritesTest {

    private static int rows(String url) {
        try (Cursor c = new FavoritesStore(RuntimeEnvironment.getApplication(), 5).getReadableDatabase()
                .rawQuery("SELECT title FROM favorites WHERE url = ?", new String[]{url})) {
            return c.getCount();
        }
    }

    /** Shows the search dialog for "river" over the main screen (nothing in the app opens these dialogs yet). */
    private static void search(androidx.fragment.app.DialogFragment dialog) throws Exception {
        Flow.app();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("name", "river");
        dialog.setArguments(args);
        dialog.show(main.getSupportFragmentManager(), "search");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds the list tab with its opener's arguments over the main screen. */
    private static void showTab(androidx.fragment.app.Fragment tab, Bundle args) throws Exception {
        Flow.app();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab.setArguments(args);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    }

    @Test
    public void searchAndListTabsShowTheirCards() throws Exception {
        Bundle byName = new Bundle();
        byName.putString("name", "river");
        app.detail.FavoritesFragment algolia = new app.detail.FavoritesFragment();
        showTab(algolia, byName);
        assertTrue("Algolia search tab", Flow.until(() -> count(algolia.favoritesRecycler) > 0, 15000));

        Bundle listArgs = new Bundle();
        listArgs.putString("detailUrl", "category/series/");
        app.fragments.FavoritesFragment list = new app.fragments.FavoritesFragment();
        showTab(list, listArgs);
        assertTrue("SO list tab", Flow.until(() -> count(list.favoritesRecycler) > 0, 15000));
    }

    private static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void searchDialogsFindTheShow() throws Exception {
        app.ui.SearchFragment fh = new app.ui.SearchFragment();
        search(fh);
        assertTrue("FH search", Flow.until(() -> count(fh.recyclerView) > 0, 15000));

        app.ui2.SearchFragment sa = new app.ui2.SearchFragment();
        search(sa);
        assertTrue("SA search", Flow.until(() -> count(sa.resultsRecycler) > 0, 15000));

        app.handlers2.SearchFragment fs = new app.handlers2.SearchFragment();
        search(fs);
        assertTrue("FS search", Flow.until(() -> count(fs.resultsList) > 0, 15000));
    }

    @Test
    public void heartOnTheInfoScreenAddsAndRemovesTheFavourite() throws Exception {
        Flow.app();
        String url = "http://127.0.0.1:8765/sites/jo/show/the-show/";
        Info_Activity_JO info = Flow.open(new Intent(RuntimeEnvironment.getApplication(), Info_Activity_JO.class)
                .putExtra("title", "The Show").putExtra("image", "http://127.0.0.1:8765/img/a.png").putExtra("detailUrl", url));
        ImageView heart = info.findViewById(R.id.favImg);

        heart.performClick();
        assertEquals("1", info.getSharedPreferences("go2", 0).getString(url, ""));
        assertEquals(1, rows(url));
        assertEquals(R.drawable.ic_round_favorite_24, shadowOf(heart.getDrawable()).getCreatedFromResId());

        heart.performClick();
        assertEquals("0", info.getSharedPreferences("go2", 0).getString(url, ""));
        assertEquals(0, rows(url));
        assertEquals(R.drawable.baseline_favorite_border_24, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }
}
