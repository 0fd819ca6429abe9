/*
 * Builds a home tab of fifteen horizontal rows from one HTML page whose address comes from the app
 * config. x binds each row's list, header and footer views and then starts loadPage. loadPage
 * waits for the config and enqueues a GET of that page with a FragmentHolder. Each parse method
 * takes the page HTML and fills two or three rows through fillRow, which turns a section's linked
 * images into card items, sets the header and runs a UiTask with the row's own id. Every
 * retryXxList requests the whole page again after a delay, so one empty row causes all rows to be
 * parsed again.
 */
package app.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;

import app.ads.AppConfig;
import app.detail.UiTask;
import app.model.VideoItem;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;
import somodel.SoItem;

/**
 * The HB multi-row home tab (MultiTaskWorker tab 9): the config's site page is fetched by
 * FragmentHolder and TaskRunnable 17/19 run the seven section parsers on it, which fill the
 * fifteen rows from the page's section per row and bind them through UiTask 15-28 (E1 through
 * its default), each row with its own adapter kind (its server's info screen); an empty row asks
 * for the page again once through its retryXxList.
 */
public class DetailFragment extends r_2 {
    public static int requestCode;
    /**
     * Each row's list object stays the same for the fragment's lifetime, and fillRow only clears
     * and refills its contents.
     */
    public final ArrayList itemsA1 = new ArrayList<>(), itemsB1 = new ArrayList<>(), itemsC1 = new ArrayList<>(), itemsE1 = new ArrayList<>(), itemsF1 = new ArrayList<>(), itemsG1 = new ArrayList<>(), itemsH1 = new ArrayList<>(), itemsI1 = new ArrayList<>(), itemsJ1 = new ArrayList<>(), itemsK1 = new ArrayList<>(), itemsL1 = new ArrayList<>(), itemsM1 = new ArrayList<>(), itemsN1 = new ArrayList<>(), itemsO1 = new ArrayList<>(), itemsZ0 = new ArrayList<>();
    public final ArrayList cachedItems = new ArrayList<>(), pendingItems = new ArrayList<>();
    public RecyclerView recyclerA1, recyclerB1, recyclerC1, recyclerE1, recyclerF1, recyclerG1, recyclerH1, recyclerI1, recyclerJ1, recyclerK1, recyclerL1, recyclerM1, recyclerN1, recyclerO1, recyclerZ0;
    public TextView headerA1, headerB1, headerC1, headerE1, headerF1, headerG1, headerH1, headerI1, headerJ1, headerK1, headerL1, headerM1, headerN1, headerO1, headerZ0;
    public View footerA1, footerB1, footerC1, footerE1, footerF1, footerG1, footerH1, footerI1, footerJ1, footerK1, footerL1, footerM1, footerN1, footerO1, footerZ0;
    public View emptyView, errorLayout;
    public LottieAnimationView progressBar, loadingView;
    public int retryState;
    /**
     * Set from the config in loadPage and reused by retryRow, so a row retry depends on an earlier
     * successful config load.
     */
    public String baseUrl;

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_hb_home, container, false);
        recyclerA1 = root.findViewById(R.id.hb_row_a1);
        headerA1 = root.findViewById(R.id.hb_header_a1);
        footerA1 = root.findViewById(R.id.hb_footer_a1);
        recyclerB1 = root.findViewById(R.id.hb_row_b1);
        headerB1 = root.findViewById(R.id.hb_header_b1);
        footerB1 = root.findViewById(R.id.hb_footer_b1);
        recyclerC1 = root.findViewById(R.id.hb_row_c1);
        headerC1 = root.findViewById(R.id.hb_header_c1);
        footerC1 = root.findViewById(R.id.hb_footer_c1);
        recyclerE1 = root.findViewById(R.id.hb_row_e1);
        headerE1 = root.findViewById(R.id.hb_header_e1);
        footerE1 = root.findViewById(R.id.hb_footer_e1);
        recyclerF1 = root.findViewById(R.id.hb_row_f1);
        headerF1 = root.findViewById(R.id.hb_header_f1);
        footerF1 = root.findViewById(R.id.hb_footer_f1);
        recyclerG1 = root.findViewById(R.id.hb_row_g1);
        headerG1 = root.findViewById(R.id.hb_header_g1);
        footerG1 = root.findViewById(R.id.hb_footer_g1);
        recyclerH1 = root.findViewById(R.id.hb_row_h1);
        headerH1 = root.findViewById(R.id.hb_header_h1);
        footerH1 = root.findViewById(R.id.hb_footer_h1);
        recyclerI1 = root.findViewById(R.id.hb_row_i1);
        headerI1 = root.findViewById(R.id.hb_header_i1);
        footerI1 = root.findViewById(R.id.hb_footer_i1);
        recyclerJ1 = root.findViewById(R.id.hb_row_j1);
        headerJ1 = root.findViewById(R.id.hb_header_j1);
        footerJ1 = root.findViewById(R.id.hb_footer_j1);
        recyclerK1 = root.findViewById(R.id.hb_row_k1);
        headerK1 = root.findViewById(R.id.hb_header_k1);
        footerK1 = root.findViewById(R.id.hb_footer_k1);
        recyclerL1 = root.findViewById(R.id.hb_row_l1);
        headerL1 = root.findViewById(R.id.hb_header_l1);
        footerL1 = root.findViewById(R.id.hb_footer_l1);
        recyclerM1 = root.findViewById(R.id.hb_row_m1);
        headerM1 = root.findViewById(R.id.hb_header_m1);
        footerM1 = root.findViewById(R.id.hb_footer_m1);
        recyclerN1 = root.findViewById(R.id.hb_row_n1);
        headerN1 = root.findViewById(R.id.hb_header_n1);
        footerN1 = root.findViewById(R.id.hb_footer_n1);
        recyclerO1 = root.findViewById(R.id.hb_row_o1);
        headerO1 = root.findViewById(R.id.hb_header_o1);
        footerO1 = root.findViewById(R.id.hb_footer_o1);
        recyclerZ0 = root.findViewById(R.id.hb_row_z0);
        headerZ0 = root.findViewById(R.id.hb_header_z0);
        footerZ0 = root.findViewById(R.id.hb_footer_z0);
        emptyView = root.findViewById(R.id.hb_empty);
        errorLayout = root.findViewById(R.id.hb_error);
        // One view serves as both progressBar and loadingView.
        progressBar = loadingView = root.findViewById(R.id.hb_progress);
        // Retry hides the error layout and shows the loader before requesting again.
        // showRetryLayout only reveals the error layout, so this listener is where it gets hidden
        // again.
        root.findViewById(R.id.hb_retry).setOnClickListener(v -> {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadPage();
        });
        // The first load starts only after every view field is bound, so the callbacks never meet
        // an unassigned view.
        loadPage();
        return root;
    }

    /** The held config, or the config request; then the site page. */
    public final void loadPage() {
        // The AppConfig overload is passed as the success action. The failure action hides the
        // loader and shows the retry layout.
        app.ads.ConfigLoadListener.whenLoaded(this, this::loadPage, () -> {
            progressBar.setVisibility(View.GONE);
            showRetryLayout(this);
        });
    }

    /** GETs the config's site page; FragmentHolder 0 hands it to the parsers (TaskRunnable 17). */
    public final void loadPage(AppConfig config) {
        baseUrl = config.animhqDomain;
        // A config without this domain ends the load here with the retry layout, instead of
        // building a request for a null address.
        if (baseUrl == null) {
            progressBar.setVisibility(View.GONE);
            showRetryLayout(this);
            return;
        }
        d0_2 client = new d0_2();
        g0_2 request = new g0_2(new f0_2().e(baseUrl));
        // In FragmentHolder, kind 0 routes the body to TaskRunnable 17 and a final failure to 16.
        // The one-element array {0} is a mutable counter that FragmentHolder passes to
        // HolderSupport.retry along with this client and request.
        client.a(request).enqueue(new FragmentHolder(this, new int[]{0}, client, request, 0));
    }

    /** An empty row asks for the page again once, after delayMs (DetailHolder -> TaskRunnable 19; a failure only hides the loader). */
    private void retryRow(int attempts, long delayMs) {
        // The delay runs on the main looper, and the request is built from baseUrl when the delay
        // ends, not when the retry was asked for.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            d0_2 client = new d0_2();
            g0_2 request = new g0_2(new f0_2().e(baseUrl));
            // The counter starts at 3 minus attempts capped at 3: attempts 0 gives {3}, 1 gives
            // {2}, and 3 or more gives {0}. The kind 0 DetailHolder reports a final failure as
            // TaskRunnable 22.
            client.a(request).enqueue(new DetailHolder(this, new int[]{3 - Math.min(3, attempts)}, client, request, 0));
        }, delayMs);
    }

    /**
     * All fifteen retryXxList methods delegate to retryRow unchanged. The row in the name does not
     * alter the request, because the whole page is fetched and every row is refilled from it.
     */
    public final void retryA1List(int attempts, long delayMs) {
        retryRow(attempts, delayMs);
    }

    public final void retryB1List(int attempts, long delayMs) {
        retryRow(attempts, delayMs);
    }

    public final void retryC1List(int attempts, long delayMs) {
        retryRow(attempts, delayMs);
    }

    public final void retryE1List(int attempts, long delayMs) {
        retryRow(attempts, delayMs);
    }

    public final void retryF1List(int attempts, long delayMs) {
        retryRow(attempts, delayMs);
    }

    public final void retryG1List(int attempts, long delayMs) {
        retryRow(attempts, delayMs);
    }

    public final void retryH1List(int attempts, long delayMs) {
        retryRow(attempts, delayMs);
    }

    public final void retryI1List(int attempts, long delayMs) {
        retryRow(attempts, delayMs);
    }

    public final void retryJ1List(int attempts, long delayMs) {
        retryRow(attempts, delayMs);
    }

    public final void retryK1List(int attempts, long delayMs) {
        retryRow(attempts, delayMs);
    }

    public final void retryL1List(int attempts, long delayMs) {
        retryRow(attempts, delayMs);
    }

    public final void retryM1List(int attempts, long delayMs) {
        retryRow(attempts, delayMs);
    }

    public final void retryN1List(int attempts, long delayMs) {
        retryRow(attempts, delayMs);
    }

    public final void retryO1List(int attempts, long delayMs) {
        retryRow(attempts, delayMs);
    }

    public final void retryZ0List(int attempts, long delayMs) {
        retryRow(attempts, delayMs);
    }

    /**
     * This only shows the error layout; callers hide the progress bar themselves beforehand.
     */
    public static void showRetryLayout(DetailFragment fragment) {
        fragment.errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills items with the cards of the page's section for row (section[data-row] a[href]:has(img),
     * headed by its h2) and binds the row through UiTask id, whose adapter kind names the info
     * screen its cards open. SO's cards carry what Info_Activity_SO shows and their sources.
     */
    @SuppressWarnings("unchecked")
    private static void fillRow(DetailFragment f, Document page, String row, ArrayList items, TextView header, int id) {
        // For example, row "a1" selects section[data-row=a1]. A page without that section leaves
        // items empty and the header blank, and UiTask still runs for the row.
        Element section = page.selectFirst("section[data-row=" + row + "]");
        items.clear();
        // The :has(img) filter guarantees each matched link holds an img, so selectFirst below
        // always finds one.
        for (Element a : section == null ? new Elements() : section.select("a[href]:has(img)")) {
            Element img = a.selectFirst("img");
            // Links carrying data-sources become nine-field SoItem cards built from the link's
            // data-* attributes. Any other link becomes a three-field VideoItem of the image's
            // data-src, its alt text and the href. Jsoup's attr returns an empty string for a
            // missing attribute.
            items.add(a.hasAttr("data-sources") ? new SoItem(img.attr("data-src"), img.attr("alt"), a.attr("href"), a.attr("data-genres"),
                    a.attr("data-year"), a.attr("data-duration"), a.attr("data-type"), a.attr("data-description"), a.attr("data-sources"))
                    : new VideoItem(img.attr("data-src"), img.attr("alt"), a.attr("href")));
        }
        // When the section has several h2 elements, text() joins their texts with spaces.
        header.setText(section == null ? "" : section.select("h2").text());
        // This FragmentHolder carries only the fragment, with a null counter, client and request,
        // and serves as the handle through which UiTask reaches it.
        new UiTask(new FragmentHolder(f, null, null, null, 0), id).run();
    }

    public static void parseTitle(DetailFragment f, String html) {
        // A null body parses as an empty document, so both rows end up empty instead of throwing.
        // Each parse method builds its own Document from the HTML it is given.
        Document page = Jsoup.parse(html == null ? "" : html);
        // Ids 15 to 29 are spread across the seven methods, one per row, in this pairing order
        // rather than in row-letter order.
        fillRow(f, page, "a1", f.itemsA1, f.headerA1, 15);
        fillRow(f, page, "i1", f.itemsI1, f.headerI1, 16);
    }

    public static void parseCover(DetailFragment f, String html) {
        Document page = Jsoup.parse(html == null ? "" : html);
        fillRow(f, page, "f1", f.itemsF1, f.headerF1, 17);
        fillRow(f, page, "c1", f.itemsC1, f.headerC1, 18);
    }

    public static void parseGenres(DetailFragment f, String html) {
        Document page = Jsoup.parse(html == null ? "" : html);
        fillRow(f, page, "n1", f.itemsN1, f.headerN1, 19);
        fillRow(f, page, "m1", f.itemsM1, f.headerM1, 20);
    }

    public static void parseYear(DetailFragment f, String html) {
        Document page = Jsoup.parse(html == null ? "" : html);
        fillRow(f, page, "o1", f.itemsO1, f.headerO1, 21);
        fillRow(f, page, "g1", f.itemsG1, f.headerG1, 22);
    }

    public static void parseRating(DetailFragment f, String html) {
        Document page = Jsoup.parse(html == null ? "" : html);
        fillRow(f, page, "b1", f.itemsB1, f.headerB1, 23);
        fillRow(f, page, "l1", f.itemsL1, f.headerL1, 24);
    }

    public static void parseEpisodes(DetailFragment f, String html) {
        Document page = Jsoup.parse(html == null ? "" : html);
        fillRow(f, page, "z0", f.itemsZ0, f.headerZ0, 25);
        fillRow(f, page, "k1", f.itemsK1, f.headerK1, 26);
    }

    /** Rows J1, H1 and E1 (UiTask's default branch, here id 29). */
    public static void parseSeasons(DetailFragment f, String html) {
        Document page = Jsoup.parse(html == null ? "" : html);
        fillRow(f, page, "j1", f.itemsJ1, f.headerJ1, 27);
        fillRow(f, page, "h1", f.itemsH1, f.headerH1, 28);
        fillRow(f, page, "e1", f.itemsE1, f.headerE1, 29);
    }
}
