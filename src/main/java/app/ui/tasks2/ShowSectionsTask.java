/*
 * Runnable that, by mode, either fills a fragment's horizontal sections list and sets which of its
 * views are shown, or reports a failed load. In mode 0 it builds an ItemAdapter (type 7) over the
 * fragment's sections, attaches it to sectionsView with a horizontal LinearLayoutManager, and then
 * chooses a visibility set from whether sections is empty. Any other mode hides the error text and
 * passes the fragment to DramaServerFragmentDs.onLoadFailed, the same as the default of
 * LoadContentTask.
 */
package app.ui.tasks2;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.home.banner.ItemAdapter;

public final class ShowSectionsTask implements Runnable {
    public final int mode;
    public final FragmentHolderDs owner;

    public ShowSectionsTask(FragmentHolderDs owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        FragmentHolderDs owner = this.owner;
        switch (mode) {
            case 0:
                DramaServerFragmentDs frag = owner.fragment;
                ArrayList data = frag.sections;
                Context ctx = frag.m();
                // A new adapter is created on each run, replacing any earlier one held in
                // sectionAdapter.
                frag.sectionAdapter = new ItemAdapter(ctx, 7, data);
                DramaServerFragmentDs target = owner.fragment;
                target.sectionsView.setAdapter(target.sectionAdapter);
                DramaServerFragmentDs recyclerTarget = owner.fragment;
                RecyclerView rv = recyclerTarget.sectionsView;
                recyclerTarget.m();
                // 0: horizontal orientation
                rv.setLayoutManager(new LinearLayoutManager(recyclerTarget.m(), 0, false));
                // Refreshes the newly attached adapter; setHasFixedSize follows once the layout
                // manager is in place.
                recyclerTarget.sectionAdapter.notifyDataSetChanged();
                recyclerTarget.sectionsView.setHasFixedSize(true);

                // Empty sections hides every listed view (8 is View.GONE), including the banner,
                // so the fragment shows none of these views.
                if (recyclerTarget.sections.isEmpty()) {
                    recyclerTarget.bannerView.setVisibility(8);
                    recyclerTarget.sectionsView.setVisibility(8);
                    recyclerTarget.sectionsTitle.setVisibility(8);
                    recyclerTarget.sectionsSubtitle.setVisibility(8);
                    recyclerTarget.sectionsDivider.setVisibility(8);
                    recyclerTarget.emptyMessage.setVisibility(8);
                    recyclerTarget.sectionsFooter.setVisibility(8);
                    recyclerTarget.emptyHint.setVisibility(8);
                    recyclerTarget.headerView.setVisibility(8);
                    recyclerTarget.headerTitle.setVisibility(8);
                    recyclerTarget.headerSubtitle.setVisibility(8);
                    recyclerTarget.headerIcon.setVisibility(8);
                    recyclerTarget.loadingView.setVisibility(8);
                    recyclerTarget.loadingBar.setVisibility(8);
                    recyclerTarget.retryView.setVisibility(8);
                    recyclerTarget.retryButton.setVisibility(8);
                    recyclerTarget.footerView.setVisibility(8);
                    recyclerTarget.footerText.setVisibility(8);
                    recyclerTarget.footerBar.setVisibility(8);
                    recyclerTarget.errorText.setVisibility(8);
                } else {
                    // With sections present, the banner, section, header and footer views are
                    // shown (0 is View.VISIBLE) and the empty, loading, retry and error views are
                    // hidden.
                    recyclerTarget.bannerView.setVisibility(0);
                    recyclerTarget.sectionsView.setVisibility(0);
                    recyclerTarget.sectionsTitle.setVisibility(0);
                    recyclerTarget.sectionsSubtitle.setVisibility(0);
                    recyclerTarget.sectionsDivider.setVisibility(0);
                    recyclerTarget.sectionsFooter.setVisibility(0);
                    recyclerTarget.emptyMessage.setVisibility(8);
                    recyclerTarget.emptyHint.setVisibility(8);
                    recyclerTarget.headerView.setVisibility(0);
                    recyclerTarget.headerTitle.setVisibility(0);
                    recyclerTarget.headerSubtitle.setVisibility(0);
                    recyclerTarget.headerIcon.setVisibility(0);
                    recyclerTarget.loadingView.setVisibility(8);
                    recyclerTarget.loadingBar.setVisibility(8);
                    recyclerTarget.retryView.setVisibility(8);
                    recyclerTarget.retryButton.setVisibility(8);
                    recyclerTarget.footerView.setVisibility(0);
                    recyclerTarget.footerText.setVisibility(0);
                    recyclerTarget.footerBar.setVisibility(0);
                    // noResultsView is changed only in this branch; the empty branch leaves it as
                    // it was.
                    recyclerTarget.noResultsView.setVisibility(8);
                    recyclerTarget.errorText.setVisibility(8);
                }
                break;
            default:
                // The error text is hidden before the failure hook runs, in the same order as in
                // LoadContentTask.
                owner.fragment.errorText.setVisibility(8);
                DramaServerFragmentDs.onLoadFailed(owner.fragment);
                break;
        }
    }
}
