package app.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import app.holders.HolderSupport;
import app.models.ListItem;
import http.HeaderBuilder;
import http.HttpCall;
import http.HttpRequest;

/**
 * A home of five titled rows (R.layout.fragment_page_home without its tabs), each row loaded by its
 * own request: TrackHolder(this, retries, client, request, row) reads the answer into the row's
 * items and UiLoadTask 0-4 binds it (an empty row is asked again once, after a second, by
 * reloadFirst..reloadFifth). Subclasses name each row's page and what its "more" button opens.
 */
public abstract class SectionsFragment extends r_2 {
    public final ArrayList firstItems = new ArrayList<>(), secondItems = new ArrayList<>(), thirdItems = new ArrayList<>(),
            fourthItems = new ArrayList<>(), fifthItems = new ArrayList<>();
    public RecyclerView firstRecycler, secondRecycler, thirdRecycler, fourthRecycler, fifthRecycler;
    public TextView firstHeader, secondHeader, thirdHeader, fourthHeader, fifthHeader;
    public Button firstMoreButton, secondMoreButton, thirdMoreButton, fourthMoreButton, fifthMoreButton;
    public LottieAnimationView progressBar;
    public View emptyView;
    /** 2 once an empty row has been asked again (one retry for all rows). */
    public int retryState;

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_page_home, container, false);
        root.findViewById(R.id.page_home_tabs).setVisibility(View.GONE);
        firstRecycler = root.findViewById(R.id.page_home_row_1);
        secondRecycler = root.findViewById(R.id.page_home_row_2);
        thirdRecycler = root.findViewById(R.id.page_home_row_3);
        fourthRecycler = root.findViewById(R.id.page_home_row_4);
        fifthRecycler = root.findViewById(R.id.page_home_row_5);
        firstHeader = root.findViewById(R.id.page_home_header_1);
        secondHeader = root.findViewById(R.id.page_home_header_2);
        thirdHeader = root.findViewById(R.id.page_home_header_3);
        fourthHeader = root.findViewById(R.id.page_home_header_4);
        fifthHeader = root.findViewById(R.id.page_home_header_5);
        firstMoreButton = root.findViewById(R.id.page_home_more_1);
        secondMoreButton = root.findViewById(R.id.page_home_more_2);
        thirdMoreButton = root.findViewById(R.id.page_home_more_3);
        fourthMoreButton = root.findViewById(R.id.page_home_more_4);
        fifthMoreButton = root.findViewById(R.id.page_home_more_5);
        progressBar = root.findViewById(R.id.page_home_progress);
        emptyView = root.findViewById(R.id.page_home_error);
        Button[] more = {firstMoreButton, secondMoreButton, thirdMoreButton, fourthMoreButton, fifthMoreButton};
        TextView[] headers = {firstHeader, secondHeader, thirdHeader, fourthHeader, fifthHeader};
        for (int i = 0; i < 5; i++) {
            int row = i;
            more[i].setOnClickListener(v -> openRow(row));
            headers[i].setText(rowTitle(row));
        }
        root.findViewById(R.id.page_home_retry).setOnClickListener(v -> {
            emptyView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            retryState = 0;
            loadRows();
        });
        loadRows();
        return root;
    }

    /** The page of row 0-4. */
    public abstract String rowUrl(int row);

    /** The title shown over row 0-4. */
    public abstract String rowTitle(int row);

    /** Opens the full list behind row 0-4 (its "more" button). */
    public abstract void openRow(int row);

    /** The items of row 0-4. */
    public final ArrayList rowItems(int row) {
        return row == 0 ? firstItems : row == 1 ? secondItems : row == 2 ? thirdItems : row == 3 ? fourthItems : fifthItems;
    }

    /**
     * Reads a row's answer into out: a JSON list (HolderSupport.addItems), else the page's cards
     * (links holding an image). Subclasses whose site answers otherwise override it.
     */
    @SuppressWarnings("unchecked")
    public void parseRow(int row, String body, List out) {
        try {
            if (HolderSupport.addItems(body, out) > 0) {
                return;
            }
        } catch (JSONException e) {
            // not JSON: read it as a page
        }
        for (Element link : Jsoup.parse(body).select("a[href]:has(img)")) {
            Element img = link.selectFirst("img");
            String image = img.hasAttr("data-src") ? img.absUrl("data-src") : img.absUrl("src");
            String title = link.hasAttr("title") ? link.attr("title") : img.hasAttr("alt") ? img.attr("alt") : link.text();
            out.add(new ListItem(image.isEmpty() ? img.attr("src") : image, title.trim(), link.attr("abs:href").isEmpty() ? link.attr("href") : link.attr("abs:href")));
        }
    }

    /** Sends the five row requests. */
    public final void loadRows() {
        for (int row = 0; row < 5; row++) {
            rowItems(row).clear();
            request(row, new int[]{0});
        }
    }

    /** Sends row's request; the TrackHolder resends a failure while retries[0] is below 3. */
    public final void request(int row, int[] retries) {
        String url = rowUrl(row);
        if (url == null || url.isEmpty()) {
            new UiLoadTask(new TrackHolder(this, retries, null, null, row), row).run();
            return;
        }
        HttpCall client = new HttpCall();
        HttpRequest request = new HttpRequest(new HeaderBuilder().url(url));
        client.newCall(request).enqueue(new TrackHolder(this, retries, client, request, row));
    }

    /** Asks row again after delayMillis, allowing it tries sends. */
    public final void reload(int row, int tries, int delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (k() != null) {
                request(row, new int[]{Math.max(0, 3 - tries)});
            }
        }, delayMillis);
    }

    public final void reloadFirst(int tries, int delayMillis) {
        reload(0, tries, delayMillis);
    }

    public final void reloadSecond(int tries, int delayMillis) {
        reload(1, tries, delayMillis);
    }

    public final void reloadThird(int tries, int delayMillis) {
        reload(2, tries, delayMillis);
    }

    public final void reloadFourth(int tries, int delayMillis) {
        reload(3, tries, delayMillis);
    }

    public final void reloadFifth(int tries, int delayMillis) {
        reload(4, tries, delayMillis);
    }
}
