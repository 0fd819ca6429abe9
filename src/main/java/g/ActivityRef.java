package g;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * androidx.appcompat.app.AppCompatActivity under the name the server activities extend; the
 * obfuscated and renamed toolbar members each hand on to the real one.
 */
public class ActivityRef extends AppCompatActivity {

    /** setSupportActionBar(Toolbar), obfuscated. */
    public void s(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** setSupportActionBar(Toolbar), renamed. */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** setSupportActionBar(Toolbar), renamed. */
    public void setSupportToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** getSupportActionBar(), obfuscated; null while no action bar is set. */
    public Bar q() {
        return Bar.of(getSupportActionBar());
    }

    /** getSupportActionBar(), renamed; null while no action bar is set. */
    public Bar supportBar() {
        return Bar.of(getSupportActionBar());
    }

    /** getSupportActionBar(), renamed; null while no action bar is set. */
    public Bar getSupportBar() {
        return Bar.of(getSupportActionBar());
    }

    /**
     * androidx.appcompat.app.ActionBar as the callers reach it; the library makes the action bar,
     * so it is wrapped.
     */
    public static final class Bar {
        public final ActionBar bar;

        public Bar(ActionBar bar) {
            this.bar = bar;
        }

        static Bar of(ActionBar bar) {
            return bar == null ? null : new Bar(bar);
        }

        /** ActionBar.setTitle(CharSequence), obfuscated. */
        public void l0(CharSequence title) {
            bar.setTitle(title);
        }

        /** ActionBar.setTitle(CharSequence), renamed. */
        public void setTitleText(CharSequence title) {
            bar.setTitle(title);
        }
    }
}
