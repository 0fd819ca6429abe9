package f2;

import androidx.recyclerview.widget.DiffUtil;

/**
 * androidx.recyclerview.widget.DiffUtil.Callback under its obfuscated name: the real methods hand
 * on to the obfuscated ones that the app's callbacks override.
 */
public abstract class f_2 extends DiffUtil.Callback {

    /** The int is R8's class-merge selector; DiffUtil.Callback takes nothing. */
    public f_2(int kind) {
        super();
    }

    /** areContentsTheSame(oldItemPosition, newItemPosition). */
    public abstract boolean a(int oldItemPosition, int newItemPosition);

    /** areItemsTheSame(oldItemPosition, newItemPosition). */
    public abstract boolean b(int oldItemPosition, int newItemPosition);

    /** getNewListSize(). */
    public abstract int u();

    /** getOldListSize(). */
    public abstract int v();

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return a(oldItemPosition, newItemPosition);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return b(oldItemPosition, newItemPosition);
    }

    @Override
    public int getNewListSize() {
        return u();
    }

    @Override
    public int getOldListSize() {
        return v();
    }
}
