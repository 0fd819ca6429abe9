package app.animation;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import app.adapters.ListAdapter;
import app.holders.HolderSupport;
import app.server.callbacks.DispatchTask;
import app.ui2.ResultDispatcher;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import smmodel.SmItem;

/**
 * okhttp callback of the SM home's four proxied section requests (DispatchTask
 * 24): AnimationCallbackState(fragment, int[] retries, client, request, kind). The page's wecima
 * grid cards become SmItem rows: kind 4 (the random first section) fills list1 and shows the
 * page, kinds 1, 2, 3 fill list2, list3, list4 and are bound by DispatchTask 21, 22, 23. A failure
 * is sent again up to three times; then kind 4 shows the error layout (ResultDispatcher 20, or 25
 * for an unreadable page) and the others only hide the spinner (ResultDispatcher 21-23).
 */
public final class AnimationCallbackState implements Callback {
    private static final Pattern STYLE_URL = Pattern.compile("url\\((.*?)\\)");

    public final AnimationActivity fragment;
    public final Object retries;
    public final Object client;
    public final Object request;
    public final int kind;

    public AnimationCallbackState(AnimationActivity fragment, Object retries, Object client, Object request, int kind) {
        this.fragment = fragment;
        this.retries = retries;
        this.client = client;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (HolderSupport.retry(retries, client, request, this)) {
            return;
        }
        HolderSupport.post(fragment, new ResultDispatcher(this, e, kind == 4 ? 20 : 20 + kind));
    }

    @Override
    public void onResponse(Call call, Response response) {
        String html;
        try {
            html = HolderSupport.body(response);
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        ArrayList<SmItem> cards = cards(html);
        if (cards.isEmpty()) {
            IOException e = new IOException("no items in section " + kind);
            HolderSupport.post(fragment, new ResultDispatcher(this, e, kind == 4 ? 25 : 20 + kind));
            return;
        }
        switch (kind) {
            case 1: fragment.list2.addAll(cards); HolderSupport.post(fragment, new DispatchTask(this, 21)); break;
            case 2: fragment.list3.addAll(cards); HolderSupport.post(fragment, new DispatchTask(this, 22)); break;
            case 3: fragment.list4.addAll(cards); HolderSupport.post(fragment, new DispatchTask(this, 23)); break;
            default:
                fragment.list1.addAll(cards);
                HolderSupport.post(fragment, () -> {
                    fragment.recyclerView2.setAdapter(new ListAdapter(fragment.m(), 2, fragment.list1));
                    fragment.recyclerView2.setLayoutManager(new LinearLayoutManager(fragment.m(), 0, false));
                    fragment.progressAnimation.setVisibility(View.GONE);
                    fragment.contentView.setVisibility(View.VISIBLE);
                });
                break;
        }
    }

    /** The grid cards (poster, title, link) of a wecima section page; episode cards are left out. */
    private ArrayList<SmItem> cards(String html) {
        ArrayList<SmItem> out = new ArrayList<>();
        for (Element item : Jsoup.parse(html).select("div.Grid--WecimaPosts div.GridItem")) {
            Element anchor = item.selectFirst("div.Thumb--GridItem a");
            Element title = item.selectFirst("div.Thumb--GridItem a strong.hasyear");
            if (anchor == null || title == null) {
                continue;
            }
            Element background = item.selectFirst("span.BG--GridItem");
            String poster = null;
            if (background != null) {
                Matcher m = STYLE_URL.matcher(background.attr("data-lazy-style"));
                if (m.find()) {
                    poster = m.group(1).startsWith("http") ? m.group(1) : fragment.domain + m.group(1);
                }
            }
            title.select("em, span.year").remove();
            String name = title.text().trim();
            if (name.contains("حلقة")) {
                continue;
            }
            out.add(new SmItem(poster, name, anchor.attr("href")));
        }
        return out;
    }
}
