/*
 * Runs on the UI thread after a kind-1 VideoPageCallback has handled its response. With kind 0 it
 * fills bannerView from fragment.shuffledTitles and then starts the next fetch: a GET of baseUrl +
 * path, handled by a VideoPageCallback of kind 2. The client, request and retry counter for that
 * fetch are created here, and ShowListRunnable reuses the client and request later. Any other kind
 * hides the loading view and reports the failure through FragmentConstants.onLoadFailed.
 */
package app.ui;

import android.view.View;

import app.home.banner.BannerPagerAdapter;
import com.applovin.impl.jw;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import t1.a_2;

public final class ListLoadRunnable
        implements Runnable {

    public final int kind;
    public final VideoPageCallback callback;

    public ListLoadRunnable(
            VideoPageCallback callback,
            int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {

        switch ( kind ) {
            case 0: {
                // When k() is null nothing happens at all: no banner, no request, and the loading
                // view stays as it is.
                if ( callback.fragment.k () != null) {
                    FragmentConstants fragment =
                            callback.fragment;

                    a_2 adapter =
                            new BannerPagerAdapter(
                                    callback.fragment .m(),
                                    4,
                                    fragment.shuffledTitles );

                    fragment.bannerView.setAdapter ( adapter );
                    adapter.g ();

                    // Plain concatenation with no separator, so the slash must already be in
                    // baseUrl or in path; for example "base/" + "page" gives "base/page".
                    final String url =
                            fragment.baseUrl
                                    + fragment.path;

                    OkHttpClient client =
                            new OkHttpClient( new OkHttpClient.Builder( ) );

                    Request request =
                            (
                                    jw.n (
                                            url,
                                            "User-Agent",
                                            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) " +
                                                    "AppleWebKit/537.36 (KHTML, like Gecko) " +
                                                    "Chrome/135.0.0.0 Safari/537.36" ) ).real().build();

                    // A one-element array lets the callback change the count and keep it across
                    // its re-enqueued calls; starting at 0 allows three retries before the failure
                    // is reported.
                    int[] attempts =
                            { 0 };

                    client.newCall ( request).
                            enqueue (new VideoPageCallback ( fragment,
                                    attempts, client, request, 2));
                }
                return;
            }
            default: {
                callback.fragment.loadingView.setVisibility ( View.GONE);
                FragmentConstants.onLoadFailed ( callback.fragment );
            }
        }
    }
}
