/*
 * Robolectric tests of the main screen's name search and the info screen's favourite heart. The
 * search tests type a name into the search field, submit it as a search action, and let panels
 * poll the fragment manager until 13 fragments tagged "search" have each settled into a filled
 * results grid or the R.string.fav text. The helper find walks the visible view tree depth-first
 * to locate those grids and labels. The favourite test checks a toggle in three places: the "go2"
 * shared preferences, the favorites table (read through rows) and the heart's drawable resource.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_JO.Activity.Info_Activity_JO;
import com.app.cimacloud.Server_MO.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import app.favorites.FavoritesStore;
import testing.Flow;

@RunWith(RobolectricTestRunner.class)
public class SearchAndFavoritesTest {

    /**
     * Counts the favorites rows stored for one url. A new FavoritesStore is opened on the
     * application context each call, so the count reflects what the info screen wrote. The cursor
     * is closed by try-with-resources.
     */
    private static int rows(String url) {
        try (Cursor c = new FavoritesStore(RuntimeEnvironment.getApplication(), 5).getReadableDatabase()
                .rawQuery("SELECT title FROM favorites WHERE url = ?", new String[]{url})) {
            return c.getCount();
        }
    }

    private static int count(RecyclerView list) {
        // Returns -1 when the grid or its adapter does not exist yet, so callers can treat "not
        // built" and "empty" alike with a single <= 0 test. A grid with three results gives 3.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The search's panels (tag "search") with their results grids, once each has a list or its empty text. */
    private static Map<Fragment, RecyclerView> panels(MainActivity main, String name) throws Exception {
        EditText field = main.findViewById(R.id.search_name);
        field.setText(name);
        // Dispatching IME_ACTION_SEARCH to the field runs its editor-action listener, the same
        // route as the keyboard's search key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Map<Fragment, RecyclerView> grids = new LinkedHashMap<>();
        String none = main.getString(R.string.fav);
        // The map is cleared at the start of each poll so panels seen in an earlier pass do not
        // count twice. A pass fails as soon as any search panel is still loading, so success means
        // 13 panels that have all settled.
        assertTrue(name, Flow.until(() -> {
            grids.clear();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Panels whose view is not created yet are skipped in this pass and picked up in a
                // later one.
                if ("search".equals(f.getTag()) && f.getView() != null) {
                    RecyclerView grid = find(f.getView(), RecyclerView.class, null);
                    // A panel is unsettled when its grid shows no rows (missing grid, no adapter
                    // or zero items) and the empty-result text is not visible either.
                    if (count(grid) <= 0 && find(f.getView(), TextView.class, none) == null) {
                        return false;
                    }
                    // The grid stored here can be null for a panel that shows only the empty text,
                    // which count then reports as -1.
                    grids.put(f, grid);
                }
            }
            return grids.size() == 13;
        }, 15000));
        return grids;
    }

    /** The first shown view of that class (with that text, when text is given) under v. */
    private static <V extends View> V find(View v, Class<V> type, String text) {
        // Pruning on visibility means a GONE or INVISIBLE view hides its whole subtree, because
        // children are reached only through visible parents.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // When text is given, the view is cast to TextView, so type must then be a TextView class.
        // With null text, any matching class is accepted.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return type.cast(v);
        }
        // Leaf views fail the instanceof test and skip the loop. Children are searched in index
        // order, so the first match in pre-order wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A name typed and submitted on the main screen: each server's panel lists its cards, a card opens its info screen, the close button removes the panel; a name found nowhere shows R.string.fav. */
    @Test
    public void aNameSearchedFromTheMainScreenFillsEachServersPanel() throws Exception {
        MainActivity main = (MainActivity) Flow.tab(0).getActivity();
        for (Map.Entry<Fragment, RecyclerView> panel : panels(main, "نهر").entrySet()) {
            // The first eight characters of the panel's name label are dropped, and the rest is
            // used as the server code. That code builds the expected class name, for example JO
            // gives com.app.cimacloud.Server_JO.Activity.Info_Activity_JO.
            String server = ((TextView) panel.getKey().getView().findViewById(R.id.name_search)).getText().toString().substring(8);
            RecyclerView grid = panel.getValue();
            assertTrue(server, count(grid) > 0);
            // Moves the clock two seconds ahead, so each card tap in this loop comes at least two
            // seconds after the previous one.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            // A holder of view type 0 is created and bound to position 0 directly, so the first
            // card's click listener can be hit without measuring or laying out the grid.
            RecyclerView.ViewHolder card = grid.getAdapter().createViewHolder(grid, 0);
            grid.getAdapter().bindViewHolder(card, 0);
            card.itemView.performClick();
            assertEquals("com.app.cimacloud.Server_" + server + ".Activity.Info_Activity_" + server,
                    Flow.nextStarted(5000).getComponent().getClassName());
            panel.getKey().getView().findViewById(R.id.remove_fs).performClick();
            // Idling the main looper lets the removal transaction run before isAdded is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(server, panel.getKey().isAdded());
        }
        // A second search with a name that matches nothing. panels still waits for 13 settled
        // panels, and each must show the empty text rather than rows.
        for (RecyclerView grid : panels(main, "zzz").values()) {
            assertTrue(count(grid) <= 0);
        }
    }

    /**
     * A name found on two pages ("ر", four shows), searched as soon as the app starts: SM's panel asks
     * for both at once, MP's, PO's and CM's for the next at the grid's end, RO's API answers all four.
     */
    @Test
    public void theSearchPanelsPageToTheSecondPage() throws Exception {
        MainActivity main = (MainActivity) Flow.tab(0).getActivity();
        EditText field = main.findViewById(R.id.search_name);
        field.setText("ر");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idling first lets the search panels attach before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // RecyclerView's dispatchOnScrolled is not public, so reflection is used. It calls the
        // grid's scroll listeners directly with a dx and dy, without needing a real layout.
        java.lang.reflect.Method scrolled = RecyclerView.class.getDeclaredMethod("dispatchOnScrolled", int.class, int.class);
        scrolled.setAccessible(true);
        for (Fragment panel : main.getSupportFragmentManager().getFragments()) {
            // Only these five panel classes are driven here. Other search panels are not checked
            // in this test.
            if (panel instanceof app.mp.MpListFragment || panel instanceof pofragment.ResultsFragment
                    || panel instanceof app.animation.AnimationLoader || panel instanceof app.shows.DramaServerFragment
                    || panel instanceof rofragment.RoSearchFragment) {
                RecyclerView grid = find(panel.getView(), RecyclerView.class, null);
                // Waits for at least three rows, which shows the first page has arrived before the
                // scroll. A scroll of dy 100 must then bring the total to exactly 4.
                assertTrue(panel.toString(), Flow.until(() -> count(grid) >= 3, 15000));
                scrolled.invoke(grid, 0, 100);
                assertTrue(panel.toString(), Flow.until(() -> count(grid) == 4, 15000));
            }
        }
    }

    /**
     * One tap stores "1" under the url in "go2", adds one favorites row and shows the filled
     * heart. A second tap stores "0", removes the row and shows the outline heart.
     */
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
        // The drawable's shadow reports which resource id it was inflated from, which tells the
        // filled and outline hearts apart.
        assertEquals(R.drawable.ic_round_favorite_24, shadowOf(heart.getDrawable()).getCreatedFromResId());

        heart.performClick();
        assertEquals("0", info.getSharedPreferences("go2", 0).getString(url, ""));
        assertEquals(0, rows(url));
        assertEquals(R.drawable.baseline_favorite_border_24, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }
}
