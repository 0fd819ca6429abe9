package app.scroll;

import androidx.core.widget.NestedScrollView;

import app.detail.HomeFragment;

/**
 * Scroll listener of the AnimeWitcher home (kind 8): the filter bar hides while the page scrolls
 * down below the banner, and shows again when it scrolls up.
 */
public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    public final int kind;
    public final Object owner;

    public ScrollChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        HomeFragment fragment = (HomeFragment) owner;
        if (fragment.progressBar.getVisibility() == android.view.View.VISIBLE) {
            return;
        }
        fragment.appBarLayout.setVisibility(scrollY > oldScrollY && scrollY > fragment.viewPager.getHeight()
                ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
