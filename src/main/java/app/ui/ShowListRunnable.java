/*
 * Runs on the UI thread after the kind-2 page response. Kind 0 builds a horizontal list over
 * fragment.recentVideos and then switches the screen to either its loaded layout or its empty
 * layout. Any other kind hides the loading view and calls FragmentConstants.onLoadFailed. When
 * recentVideos has entries, it also starts two more fetches with the client and request of the
 * callback passed in, so those responses can only arrive after the list is shown.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.banner.ItemAdapter;
import app.model.VideoItem;

import java.util.ArrayList;

public final class ShowListRunnable
        implements Runnable {
    public final int kind;
    public final VideoPageCallback callback;

    public ShowListRunnable(
            VideoPageCallback callback,
            int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch ( kind ) {
            case 0: {
                FragmentConstants fragment =
                        callback.fragment;

                ArrayList<VideoItem> items =
                        fragment.recentVideos;

                Context context =
                        fragment.m();

                // The new adapter replaces any earlier one in fragment.itemAdapter, and it is this
                // instance that is bound and notified below.
                fragment.itemAdapter =
                        new ItemAdapter( context, 9, items );

                RecyclerView recyclerView =
                        callback.fragment.itemList ;

                recyclerView.setAdapter(
                        fragment.itemAdapter );

                // Horizontal and not reversed, so items appear in list order from the start edge.
                recyclerView.setLayoutManager(
                        new LinearLayoutManager(
                                fragment.m() ,
                                LinearLayoutManager.HORIZONTAL,
                                false ));

                fragment.itemAdapter
                        .notifyDataSetChanged ();

                // Declares that adapter changes do not change the RecyclerView's own size, so
                // updates need not re-measure it.
                fragment.itemList .setHasFixedSize ( true );

                // The choice rests only on whether recentVideos holds any item, whichever response
                // added it.
                if ( !fragment.recentVideos.isEmpty() ) {
                    // Hide progress, show data
                    fragment.bannerView .setVisibility ( View.VISIBLE );
                    fragment.itemList .setVisibility ( View.VISIBLE );
                    fragment.titleLatest .setVisibility ( View.VISIBLE );
                    fragment.titleRecent .setVisibility ( View.VISIBLE );
                    // In the loaded state panels A to D are hidden and E to K are shown; the empty
                    // branch below hides all eleven.
                    fragment.panelA.setVisibility (   View.GONE );
                    fragment.panelB.setVisibility (   View.GONE );
                    fragment.panelC.setVisibility (   View.GONE );
                    fragment.panelD.setVisibility (   View.GONE );
                    fragment.panelE.setVisibility (   View.VISIBLE );
                    fragment.panelF.setVisibility (   View.VISIBLE );
                    fragment.panelG.setVisibility (   View.VISIBLE );
                    fragment.panelH.setVisibility (   View.VISIBLE );
                    fragment.panelI.setVisibility (   View.VISIBLE );
                    fragment.panelJ.setVisibility (   View.VISIBLE );
                    fragment.panelK.setVisibility (   View.VISIBLE );
                    fragment.errorContainer .setVisibility ( View.GONE );
                    fragment.loadingView.setVisibility( View.GONE );
                    // Then the same page's latest cards (kind 4, the banner) and popular ones (kind 3, this list).
                    callback.client.newCall ( callback.request ).enqueue ( new VideoPageCallback ( fragment, new int[] { 0 }, callback.client, callback.request, 4 ) );
                    // Each fetch gets its own new counter, so the two have separate budgets of
                    // three retries and do not share the kind-2 count; both reuse the request
                    // built in ListLoadRunnable.
                    callback.client.newCall ( callback.request ).enqueue ( new VideoPageCallback ( fragment, new int[] { 0 }, callback.client, callback.request, 3 ) );
                } else {
                    // Empty result: every view listed here, including the loading view, is hidden.
                    // onLoadFailed is not called and no further fetch starts. errorContainer keeps
                    // whatever visibility it already had.
                    fragment.bannerView .setVisibility ( View.GONE );
                    fragment.itemList  .setVisibility ( View.GONE );
                    fragment.titleLatest.setVisibility ( View.GONE );
                    fragment.titleRecent.setVisibility ( View.GONE );
                    fragment.panelA.setVisibility ( View.GONE );
                    fragment.panelB.setVisibility ( View.GONE );
                    fragment.panelC.setVisibility ( View.GONE );
                    fragment.panelD.setVisibility ( View.GONE );
                    fragment.panelE.setVisibility ( View.GONE );
                    fragment.panelF.setVisibility ( View.GONE );
                    fragment.panelG.setVisibility ( View.GONE );
                    fragment.panelH.setVisibility ( View.GONE );
                    fragment.panelI.setVisibility ( View.GONE );
                    fragment.panelJ.setVisibility ( View.GONE );
                    fragment.panelK.setVisibility ( View.GONE );
                    fragment.loadingView .setVisibility ( View.GONE );
                }
                return;
            }
            default: {
                // Reached when the kind-2 response was not successful; the handling matches
                // HideProgressRunnable.
                callback.fragment.loadingView.setVisibility ( View.GONE);
                FragmentConstants.onLoadFailed ( callback.fragment );
            }
        }
    }
}
