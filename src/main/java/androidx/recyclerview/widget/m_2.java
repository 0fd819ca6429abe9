package androidx.recyclerview.widget;

/**
 * androidx.recyclerview.widget.DiffUtil.DiffResult under its obfuscated name; DiffUtil makes the
 * result, so it is wrapped.
 */
public final class m_2 {
    public final DiffUtil.DiffResult result;

    public m_2(DiffUtil.DiffResult result) {
        this.result = result;
    }

    /** dispatchUpdatesTo(Adapter). */
    public void a(RecyclerView.Adapter adapter) {
        result.dispatchUpdatesTo(adapter);
    }
}
