package app.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.ads.AppConfig;
import app.home.banner.ItemAdapter;
import app.model.VideoItem;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;

/**
 * The HB multi-row home tab (MultiTaskWorker tab 9): the config's site page is fetched by
 * FragmentHolder and TaskRunnable 17/19 run the seven section parsers on it (parseTitle ...
 * parseSeasons fill rows A1, B1, C1, E1, F1, G1, H1 from the page's card groups in order);
 * UiTask 3-28 bind the rows, retrying an empty row once through retryXxList.
 */
public class DetailFragment extends r_2 {
    public static int requestCode;
    public final ArrayList itemsA1 = new ArrayList<>(), itemsB1 = new ArrayList<>(), itemsC1 = new ArrayList<>(), itemsE1 = new ArrayList<>(), itemsF1 = new ArrayList<>(), itemsG1 = new ArrayList<>(), itemsH1 = new ArrayList<>(), itemsI1 = new ArrayList<>(), itemsJ1 = new ArrayList<>(), itemsK1 = new ArrayList<>(), itemsL1 = new ArrayList<>(), itemsM1 = new ArrayList<>(), itemsN1 = new ArrayList<>(), itemsO1 = new ArrayList<>(), itemsZ0 = new ArrayList<>();
    public final ArrayList cachedItems = new ArrayList<>(), pendingItems = new ArrayList<>();
    public RecyclerView recyclerA1, recyclerB1, recyclerC1, recyclerE1, recyclerF1, recyclerG1, recyclerH1, recyclerI1, recyclerJ1, recyclerK1, recyclerL1, recyclerM1, recyclerN1, recyclerO1, recyclerZ0;
    public TextView headerA1, headerB1, headerC1, headerE1, headerF1, headerG1, headerH1, headerI1, headerJ1, headerK1, headerL1, headerM1, headerN1, headerO1, headerZ0;
    public View footerA1, footerB1, footerC1, footerE1, footerF1, footerG1, footerH1, footerI1, footerJ1, footerK1, footerL1, footerM1, footerN1, footerO1, footerZ0;
    public View emptyView, errorLayout;
    public LottieAnimationView progressBar, loadingView;
    public int retryState;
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
        progressBar = loadingView = root.findViewById(R.id.hb_progress);
        root.findViewById(R.id.hb_retry).setOnClickListener(v -> {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadPage();
        });
        loadPage();
        return root;
    }

    /** The held config, or the config request; then the site page. */
    public final void loadPage() {
        app.ads.ConfigLoadListener.whenLoaded(this, this::loadPage, () -> {
            progressBar.setVisibility(View.GONE);
            showRetryLayout(this);
        });
    }

    /** GETs the config's site page; FragmentHolder 0 hands it to the parsers (TaskRunnable 17). */
    public final void loadPage(AppConfig config) {
        baseUrl = config.animhqDomain;
        if (baseUrl == null) {
            progressBar.setVisibility(View.GONE);
            showRetryLayout(this);
            return;
        }
        d0_2 client = new d0_2();
        g0_2 request = new g0_2(new f0_2().e(baseUrl));
        client.a(request).e(new FragmentHolder(this, new int[]{0}, client, request, 0));
    }

    /** An empty row asks for the page again once, after delayMs (DetailHolder -> TaskRunnable 19; a failure only hides the loader). */
    private void retryRow(int attempts, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            d0_2 client = new d0_2();
            g0_2 request = new g0_2(new f0_2().e(baseUrl));
            client.a(request).e(new DetailHolder(this, new int[]{3 - Math.min(3, attempts)}, client, request, 0));
        }, delayMs);
    }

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

    public static void showRetryLayout(DetailFragment fragment) {
        fragment.errorLayout.setVisibility(View.VISIBLE);
    }

    /** The page's card groups: links holding an image, grouped by their list container, in page order. */
    private static List<List<VideoItem>> groups(String html) {
        LinkedHashMap<Element, List<VideoItem>> byParent = new LinkedHashMap<>();
        for (Element a : Jsoup.parse(html == null ? "" : html, "").select("a[href]:has(img)")) {
            Element img = a.selectFirst("img");
            String image = img.hasAttr("data-src") ? img.attr("data-src") : img.attr("src");
            String title = a.hasAttr("title") ? a.attr("title") : (img.hasAttr("alt") ? img.attr("alt") : a.text());
            Element key = a.parent() != null && a.parent().parent() != null ? a.parent().parent() : a.parent();
            byParent.computeIfAbsent(key, k -> new ArrayList<>()).add(new VideoItem(image, title, a.attr("href")));
        }
        return new ArrayList<>(byParent.values());
    }

    /** Fills one row from the n-th card group and binds it (header and footer follow the row). */
    @SuppressWarnings("unchecked")
    private static void fillRow(DetailFragment f, String html, int n, ArrayList items, RecyclerView row, View header, View footer) {
        List<List<VideoItem>> groups = groups(html);
        items.clear();
        if (n < groups.size()) {
            items.addAll(groups.get(n));
        }
        f.loadingView.setVisibility(View.GONE);
        row.setLayoutManager(new LinearLayoutManager(f.m(), LinearLayoutManager.HORIZONTAL, false));
        row.setAdapter(new ItemAdapter(f.k(), 15, items));
        int shown = items.isEmpty() ? View.GONE : View.VISIBLE;
        row.setVisibility(shown);
        header.setVisibility(shown);
        footer.setVisibility(shown);
    }

    public static void parseTitle(DetailFragment f, String html) {
        fillRow(f, html, 0, f.itemsA1, f.recyclerA1, f.headerA1, f.footerA1);
    }

    public static void parseCover(DetailFragment f, String html) {
        fillRow(f, html, 1, f.itemsB1, f.recyclerB1, f.headerB1, f.footerB1);
    }

    public static void parseGenres(DetailFragment f, String html) {
        fillRow(f, html, 2, f.itemsC1, f.recyclerC1, f.headerC1, f.footerC1);
    }

    public static void parseYear(DetailFragment f, String html) {
        fillRow(f, html, 3, f.itemsE1, f.recyclerE1, f.headerE1, f.footerE1);
    }

    public static void parseRating(DetailFragment f, String html) {
        fillRow(f, html, 4, f.itemsF1, f.recyclerF1, f.headerF1, f.footerF1);
    }

    public static void parseEpisodes(DetailFragment f, String html) {
        fillRow(f, html, 5, f.itemsG1, f.recyclerG1, f.headerG1, f.footerG1);
    }

    public static void parseSeasons(DetailFragment f, String html) {
        fillRow(f, html, 6, f.itemsH1, f.recyclerH1, f.headerH1, f.footerH1);
    }
}
