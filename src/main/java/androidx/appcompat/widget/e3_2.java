package androidx.appcompat.widget;

/**
 * androidx.appcompat.widget.SearchView.OnQueryTextListener under its obfuscated name: the real
 * methods hand on to d(...) and h(...), which the app's listeners implement.
 */
public interface e3_2 extends SearchView.OnQueryTextListener {

    /** onQueryTextChange(String); R8 dropped its constant result. */
    void d(String newText);

    /** onQueryTextSubmit(String); R8 dropped its constant result. */
    void h(String query);

    /** Returns false: the listener leaves the default handling to the SearchView. */
    @Override
    default boolean onQueryTextChange(String newText) {
        d(newText);
        return false;
    }

    /** Returns false: the SearchView then also hides the keyboard, its default. */
    @Override
    default boolean onQueryTextSubmit(String query) {
        h(query);
        return false;
    }
}
