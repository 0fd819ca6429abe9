/*
 * Runnable that, chosen by an integer mode, either starts loading a fragment's banner content or
 * reports a failed load. In mode 0, and only while the owner fragment's k() is non-null, it
 * attaches a BannerPagerAdapter over the fragment's banner items and then enqueues a JSON request
 * to baseUrl + path carrying the client id and client secret. A FragmentHolderDs in mode 4 handles
 * that request's result. Any other mode hides the error text and passes the fragment to
 * onLoadFailed.
 */
package app.ui.tasks2;

import com.applovin.impl.jw;

import app.home.banner.BannerPagerAdapter;

import ji.c0_2;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;

import t1.a_2;

public final class LoadContentTask implements Runnable {
    public final int mode;
    public final FragmentHolderDs owner;

    public LoadContentTask(FragmentHolderDs owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        FragmentHolderDs owner = this.owner;
        switch (mode) {
            case 0:
                // When k() is null nothing runs at all, so neither the banner adapter is set nor
                // any request is sent.
                if (owner.fragment.k() != null) {
                    DramaServerFragmentDs frag = owner.fragment;
                    a_2 adapter = new BannerPagerAdapter(frag.m(), 3, frag.bannerItems);
                    frag.bannerView.setAdapter(adapter);
                    adapter.g();

                    c0_2 httpClient = new c0_2();
                    d0_2 httpCall = new d0_2(httpClient);
                    String apiUrl = frag.baseUrl + frag.path;
                    
                    f0_2 headerBuilder = new f0_2();
                    headerBuilder.e(apiUrl);
                    headerBuilder.a("Accept", "application/json"); //$NON-NLS-1$ //$NON-NLS-2$
                    headerBuilder.a("Accept", "application/*+json"); //$NON-NLS-1$ //$NON-NLS-2$
                    headerBuilder.a("Accept", "application/vnd.drama-app-api.v1+json"); //$NON-NLS-1$ //$NON-NLS-2$
                    headerBuilder.a("Client-Secret", frag.clientSecret); //$NON-NLS-1$
                    g0_2 apiRequest = jw.o(headerBuilder, "Client-Id", frag.clientId, headerBuilder);
                    
                    // A one-element array gives the callback a counter it can change in place; it
                    // starts at 0 and goes to the callback together with the call and the request,
                    // so the same request can be enqueued again.
                    int[] retries = new int[]{0};
                    httpCall.a(apiRequest).enqueue(new FragmentHolderDs(frag, retries, httpCall, apiRequest, 4));
                }
                break;
            default:
                // 8 is View.GONE; the error text is hidden before the failure hook runs.
                owner.fragment.errorText.setVisibility(8);
                DramaServerFragmentDs.onLoadFailed(owner.fragment);
                break;
        }
    }
}
