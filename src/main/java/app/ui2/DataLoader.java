/*
 * Runnable that, for kind 0, fills the fragment's preview pager with a banner adapter over
 * movieList and sends a request for domain plus homePath carrying the JSON Accept values and the
 * client credentials, with the reply going to a new CategoryHolder. Any other kind hides the
 * progress animation and shows the error layout.
 */
package app.ui2;

import android.view.View;

import com.applovin.impl.jw;

import app.home.banner.BannerPagerAdapter;

import ji.c0_2;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;

public final class DataLoader implements Runnable {
    public final int kind;
    public final CategoryHolder host;

    public DataLoader(CategoryHolder holder, int i) {
        this.kind = i;
        this.host = holder;
    }

    @Override
    public final void run() {
        int i = this.kind;
        CategoryHolder holder = this.host;
        switch (i) {
            case 0:
                // Does nothing at all when the fragment's k() returns null.
                if (holder.fragment.k() != null) {
                    HomeFragment fragment = holder.fragment;
                    t1.a_2 bannerAdapter = new BannerPagerAdapter(fragment.m(), 14, fragment.movieList);
                    fragment.previewViewPager.setAdapter(bannerAdapter);
                    bannerAdapter.g();
                    c0_2 clientBuilder = new c0_2();
                    d0_2 httpClient = new d0_2(clientBuilder);
                    String url = fragment.domain + fragment.homePath;
                    f0_2 requestBuilder = new f0_2();
                    requestBuilder.e(url);
                    requestBuilder.a("Accept", "application/json");
                    requestBuilder.a("Accept", "application/*+json");
                    requestBuilder.a("Client-Secret", fragment.clientSecret);
                    g0_2 request = jw.o(requestBuilder, "Client-Id", fragment.clientId, requestBuilder);
                    // A one-element array lets whoever holds it update the attempt count in place;
                    // it starts at zero.
                    int[] attempts = {0};
                    httpClient.a(request).enqueue(new CategoryHolder(fragment, attempts, httpClient, request, 3));
                }
                return;
            default:
                holder.fragment.progressAnimation.setVisibility(View.GONE);
                HomeFragment.showErrorLayout(holder.fragment);
                return;
        }
    }
}
