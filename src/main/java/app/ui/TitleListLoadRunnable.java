package app.ui;

import android.view.View;

import app.home.banner.BannerPagerAdapter;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import t1.a_2;

/**
 * Posted by VideoPageCallback kind 5 (the titles of the latest-data page layout): code 0 shows
 * the shuffled titles in the banner and then fetches the recent videos of the same layout (kind 6);
 * code 1 (non-success status) ends loading with the error panel.
 */
public final class TitleListLoadRunnable implements Runnable {
    public final VideoPageCallback callback;
    public final int kind;

    public TitleListLoadRunnable(VideoPageCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        FragmentConstants fragment = callback.fragment;
        if (kind != 0) {
            fragment.loadingView.setVisibility(View.GONE);
            FragmentConstants.onLoadFailed(fragment);
            return;
        }
        if (fragment.k() == null) {
            return;
        }
        a_2 adapter = new BannerPagerAdapter(fragment.m(), 4, fragment.shuffledTitles);
        fragment.bannerView.setAdapter(adapter);
        adapter.g();
        OkHttpClient client = new OkHttpClient(new OkHttpClient.Builder());
        Request request = new Request.Builder().url(fragment.baseUrl + fragment.path).header("User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/135.0.0.0 Safari/537.36").build();
        client.newCall(request).enqueue(new VideoPageCallback(fragment, new int[]{0}, client, request, 6));
    }
}
