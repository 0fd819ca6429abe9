/*
 * Turns one PM home page request into a row of cards. onResponse reads the body, with a read error
 * going through onFailure like a network one. It scrapes links, posters and titles with jsoup off
 * the UI thread, then posts show, which appends to the row chosen by kind and binds it. Failures
 * that HolderSupport.retry does not take post the error layout instead.
 */
package home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.cimacloud.Server_PM.Activity.List_Activity_PM;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import app.callback.UiLoadTask;
import app.holders.HolderSupport;
import app.home.HomeFragment;
import app.home.banner.ItemAdapter;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import pmmodel.PmItem;

/**
 * okhttp callback of the five PM home rows (UiLoadTask 24): FetchCallback(fragment, int[] retries,
 * client, request, kind). The page's cards (same selectors as the PM list screen) become PmItems of
 * the row the kind names - 5 first, 1 second, 2 third, 3 fourth (bound by UiLoadTask 20 to 23) and
 * 4 fifth (bound here). A failure is sent again up to three times, then the retry panel shows.
 */
public final class FetchCallback implements Callback {
    public final HomeFragment fragment;
    public final Object retries;
    public final Object client;
    public final Object request;
    public final int kind;

    public FetchCallback(HomeFragment fragment, Object retries, Object client, Object request, int kind) {
        this.fragment = fragment;
        this.retries = retries;
        this.client = client;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A true return means the request was handed back for another try, so nothing is shown
        // yet.
        if (HolderSupport.retry(retries, client, request, this)) {
            return;
        }
        HolderSupport.post(fragment, () -> {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.errorLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body;
        try {
            body = HolderSupport.body(response);
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        ArrayList rowItems = new ArrayList<>();
        Document doc = Jsoup.parse(body);
        // The three selections are paired by index, so each card's link, poster and title must
        // appear in the same order on the page.
        Elements links = doc.select("ul[class=Posts--List SixInRow] div.Small--Box a");
        Elements posters = doc.select("ul[class=Posts--List SixInRow] div.Small--Box a div.Poster img");
        Elements titles = doc.select("ul[class=Posts--List SixInRow] div.Small--Box a h3.title");
        // Only the shortest list's length is used: 12 links, 12 posters and 11 titles give 11
        // items, dropping the last link and poster rather than reading past a list.
        int size = Math.min(links.size(), Math.min(posters.size(), titles.size()));
        for (int i = 0; i < size; i++) {
            rowItems.add(new PmItem(List_Activity_PM.fixPosterUrl(posters.get(i).attr("data-src")),
                    titles.get(i).text(), links.get(i).attr("href")));
        }
        HolderSupport.post(fragment, () -> show(rowItems));
    }

    /** On the UI thread: fills the kind's row and binds it. */
    @SuppressWarnings("unchecked")
    private void show(ArrayList rowItems) {
        // Every row's answer hides the shared progress bar, so it goes away with the first row
        // that arrives.
        fragment.progressBar.setVisibility(View.GONE);
        switch (kind) {
            case 5:
                // addAll appends, so items already in the row stay, and a second answer for the
                // same kind adds to them.
                fragment.firstItems.addAll(rowItems);
                new UiLoadTask(this, 20).run();
                break;
            case 1:
                fragment.secondItems.addAll(rowItems);
                new UiLoadTask(this, 21).run();
                break;
            case 2:
                fragment.thirdItems.addAll(rowItems);
                new UiLoadTask(this, 22).run();
                break;
            case 3:
                fragment.fourthItems.addAll(rowItems);
                new UiLoadTask(this, 23).run();
                break;
            // Kind 4 and any unlisted kind fill the fifth row, which is bound here with a
            // horizontal LinearLayoutManager and an ItemAdapter of type 24 over fifthItems.
            default:
                fragment.fifthItems.addAll(rowItems);
                fragment.fifthRecycler.setLayoutManager(new LinearLayoutManager(fragment.m(), LinearLayoutManager.HORIZONTAL, false));
                fragment.fifthRecycler.setAdapter(new ItemAdapter(fragment.m(), 24, fragment.fifthItems));
                fragment.fifthRecycler.setHasFixedSize(true);
                break;
        }
    }
}
