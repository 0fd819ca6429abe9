/*
 * Applies the outcome of a home request to its HomeFragment, with the branch chosen by the kind
 * fixed at construction. Kind 1 reverses the fragment's items list in place and installs a new
 * horizontal ItemAdapter (mode 17) on rowList2. It then shows or hides the whole home layout
 * depending on whether items has entries. Every other kind hides the progress animation and shows
 * the retry layout through HomeFragment.showRetryLayout.
 */
package app.detail;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.banner.ItemAdapter;

import java.util.ArrayList;
import java.util.Collections;

public final class ListUpdateRunnable implements Runnable {
    public final int kind;
    public final RequestCallback owner;

    public ListUpdateRunnable(RequestCallback fragment, int coord) {
        this.kind = coord;
        this.owner = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.fragment.progressBar.setVisibility(View.GONE);
                HomeFragment.showRetryLayout(owner.fragment);

                return;
            case 1:
                // The shared list is reversed in place, so [a, b, c] becomes [c, b, a]. Running
                // kind 1 twice on the same list restores the original order.
                Collections.reverse(owner.fragment.items);
                HomeFragment hf0 = owner.fragment;
                ArrayList items00s = hf0.items;
                Context context002 = hf0.m();
                hf0.adapter1 = new ItemAdapter(
                        context002, 17, items00s
                );
                RecyclerView rv000 = hf0.rowList2;
                ItemAdapter it000 = hf0.adapter1;
                rv000.setAdapter(it000);
                RecyclerView rv001 = hf0.rowList2;
                // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the normal,
                // non-reversed item order.
                LinearLayoutManager llm00 =
                        new LinearLayoutManager(
                                hf0.m(), 0, false
                        );
                rv001.setLayoutManager(llm00);

                HomeFragment hf1 = owner.fragment;
                ItemAdapter it001 = hf1.adapter1;
                it001.notifyDataSetChanged();
                RecyclerView rv00 = hf1.rowList2;
                rv00.setHasFixedSize(true);
                // A non-empty list shows the preview pager, rows 2 to 4 with their labels and
                // dividers, and the app bar, and it hides the offline layout; rows 5 to 8 stay
                // hidden either way.
                if (!hf1.items.isEmpty()) {

                    hf1.viewPager.setVisibility(View.VISIBLE);
                    hf1.rowList2.setVisibility(View.VISIBLE);
                    hf1.rowList3.setVisibility(View.VISIBLE);
                    hf1.rowList4.setVisibility(View.VISIBLE);
                    hf1.rowList5.setVisibility(View.GONE);
                    hf1.rowList6.setVisibility(View.GONE);
                    hf1.rowList7.setVisibility(View.GONE);
                    hf1.rowList8.setVisibility(View.GONE);
                    hf1.labelRow2.setVisibility(View.VISIBLE);
                    hf1.divider2.setVisibility(View.VISIBLE);
                    hf1.labelRow3.setVisibility(View.VISIBLE);
                    hf1.divider3.setVisibility(View.VISIBLE);
                    hf1.divider4.setVisibility(View.VISIBLE);
                    hf1.labelRow4.setVisibility(View.VISIBLE);
                    hf1.appBarLayout.setVisibility(View.VISIBLE);
                    hf1.noInternetLayout.setVisibility(View.GONE);
                    hf1.progressBar.setVisibility(View.GONE);

                } else {
                    // An empty result hides all content and the progress animation but leaves
                    // noInternetLayout unchanged. An empty reply therefore shows neither rows nor
                    // a retry button unless that layout was already visible.
                    hf1.viewPager.setVisibility(View.GONE);
                    hf1.rowList2.setVisibility(View.GONE);
                    hf1.rowList3.setVisibility(View.GONE);
                    hf1.rowList4.setVisibility(View.GONE);
                    hf1.rowList5.setVisibility(View.GONE);
                    hf1.rowList6.setVisibility(View.GONE);
                    hf1.rowList7.setVisibility(View.GONE);
                    hf1.rowList8.setVisibility(View.GONE);
                    hf1.labelRow2.setVisibility(View.GONE);
                    hf1.divider2.setVisibility(View.GONE);
                    hf1.labelRow3.setVisibility(View.GONE);
                    hf1.divider3.setVisibility(View.GONE);
                    hf1.divider4.setVisibility(View.GONE);
                    hf1.labelRow4.setVisibility(View.GONE);
                    hf1.appBarLayout.setVisibility(View.GONE);
                    hf1.progressBar.setVisibility(View.GONE);
                }
                return;
            // Kind 0 and every kind other than 1 share this failure path.
            default:
                owner.fragment.progressBar.setVisibility(View.GONE);
                HomeFragment.showRetryLayout(owner.fragment);
        }
    }
}
