package t1;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * androidx.viewpager.widget.PagerAdapter under its obfuscated name: the real methods hand on to
 * the obfuscated ones that the app's adapters override.
 */
public abstract class a_2 extends PagerAdapter {

    /** getCount(). */
    public abstract int c();

    /** instantiateItem(ViewGroup, int). */
    public abstract Object e(ViewGroup container, int position);

    /** isViewFromObject(View, Object). */
    public abstract boolean f(View view, Object object);

    /** destroyItem(ViewGroup, int, Object); R8 removed the unused position. */
    public abstract void a(ViewGroup container, Object object);

    /** notifyDataSetChanged(). */
    public final void g() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return e(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return f(view, object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, object);
    }
}
