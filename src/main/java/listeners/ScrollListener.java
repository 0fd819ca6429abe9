package listeners;

import androidx.core.widget.NestedScrollView;

import app.ui2.HomeFragment;

/**
 * Scroll listener of the AnimeSlayer home (kind 14): the filter bar hides while the page scrolls
 * down below the banner, and shows again when it scrolls up.
 */
public final class ScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final int kind;
    public final Object owner;

    public ScrollListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        HomeFragment fragment = (HomeFragment) owner;
        if (fragment.progressAnimation.getVisibility() == android.view.View.VISIBLE) {
            return;
        }
        fragment.appBarLayout.setVisibility(scrollY > oldScrollY && scrollY > fragment.previewViewPager.getHeight()
                ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
