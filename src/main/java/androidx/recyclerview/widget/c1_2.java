package androidx.recyclerview.widget;

/**
 * androidx.recyclerview.widget.RecyclerView.OnScrollListener under its obfuscated name:
 * onScrolled hands on to b(...), which the app's listeners override.
 */
public abstract class c1_2 extends RecyclerView.OnScrollListener {

    /** onScrolled(RecyclerView, int, int). */
    public abstract void b(RecyclerView recyclerView, int dx, int dy);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        b(recyclerView, dx, dy);
    }
}
