package resources;

/**
 * androidx.appcompat.R.styleable under the name the callers use.
 */
public final class Styleable {

    private Styleable() {
    }

    /** R.styleable.AppCompatTextView. */
    public static final int[] textViewAttrs = androidx.appcompat.R.styleable.AppCompatTextView;
}
