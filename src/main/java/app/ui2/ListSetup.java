/*
 * For kind 0, binds adapter1 over list1 to recyclerView2 as a horizontal list, then turns the home
 * sections on or off depending on whether list1 has items; any other kind hides the progress
 * animation and shows the error layout. The visibility codes are Android's View constants, 0 for
 * VISIBLE and 8 for GONE.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.ListAdapter;

public final class ListSetup implements Runnable {
    public final int kind;
    public final CategoryHolder host;

    public ListSetup(CategoryHolder holder, int i) {
        this.kind = i;
        this.host = holder;
    }

    @Override
    public final void run() {
        int i = this.kind;
        CategoryHolder holder = this.host;
        switch (i) {
            case 0:
                // adapter1 is replaced on each run, so any earlier adapter is dropped from
                // recyclerView2.
                holder.fragment.adapter1 = new ListAdapter(holder.fragment.m(), 0, holder.fragment.list1);
                holder.fragment.recyclerView2.setAdapter(holder.fragment.adapter1);
                // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps items in normal
                // order.
                holder.fragment.recyclerView2.setLayoutManager(new LinearLayoutManager(holder.fragment.m(), 0, false));
                holder.fragment.adapter1.notifyDataSetChanged();
                holder.fragment.recyclerView2.setHasFixedSize(true);
                // With items, the pager, recyclerViews 2 to 5 and their tab texts, dividers and
                // app bar are shown, while recyclerViews 6 to 8, the error layout and the progress
                // animation are hidden.
                if (!holder.fragment.list1.isEmpty()) {
                    holder.fragment.previewViewPager.setVisibility(0);
                    holder.fragment.recyclerView2.setVisibility(0);
                    holder.fragment.recyclerView3.setVisibility(0);
                    holder.fragment.recyclerView4.setVisibility(0);
                    holder.fragment.recyclerView5.setVisibility(0);
                    holder.fragment.recyclerView7.setVisibility(8);
                    holder.fragment.recyclerView6.setVisibility(8);
                    holder.fragment.recyclerView8.setVisibility(8);
                    holder.fragment.tabText2.setVisibility(0);
                    holder.fragment.divider2.setVisibility(0);
                    holder.fragment.tabText3.setVisibility(0);
                    holder.fragment.divider3.setVisibility(0);
                    holder.fragment.divider4.setVisibility(0);
                    holder.fragment.tabText4.setVisibility(0);
                    holder.fragment.divider5.setVisibility(0);
                    holder.fragment.tabText5.setVisibility(0);
                    holder.fragment.appBarLayout.setVisibility(0);
                    holder.fragment.errorLayout.setVisibility(8);
                    holder.fragment.progressAnimation.setVisibility(8);
                } else {
                    // With an empty list every section and the progress animation are hidden, but
                    // errorLayout is not touched, so it keeps whatever visibility it already had.
                    holder.fragment.previewViewPager.setVisibility(8);
                    holder.fragment.recyclerView2.setVisibility(8);
                    holder.fragment.recyclerView3.setVisibility(8);
                    holder.fragment.recyclerView4.setVisibility(8);
                    holder.fragment.recyclerView5.setVisibility(8);
                    holder.fragment.recyclerView6.setVisibility(8);
                    holder.fragment.recyclerView7.setVisibility(8);
                    holder.fragment.recyclerView8.setVisibility(8);
                    holder.fragment.tabText2.setVisibility(8);
                    holder.fragment.divider2.setVisibility(8);
                    holder.fragment.tabText3.setVisibility(8);
                    holder.fragment.divider3.setVisibility(8);
                    holder.fragment.divider4.setVisibility(8);
                    holder.fragment.tabText4.setVisibility(8);
                    holder.fragment.divider5.setVisibility(8);
                    holder.fragment.tabText5.setVisibility(8);
                    holder.fragment.appBarLayout.setVisibility(8);
                    holder.fragment.progressAnimation.setVisibility(8);
                }
                return;
            // Any kind other than 0 ends loading with the fragment's error layout.
            default:
                holder.fragment.progressAnimation.setVisibility(View.GONE);
                HomeFragment.showErrorLayout(holder.fragment);
                return;
        }
    }
}
