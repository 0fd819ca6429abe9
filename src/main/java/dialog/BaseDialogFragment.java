package dialog;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.app.cimacloud.R;

/**
 * Base of the servers' full-screen search dialogs (app.ui / app.ui2 / app.handlers2 SearchFragment):
 * a DialogFragment with the obfuscated Fragment getters the callers use (k, m, q) and the style call
 * their onCreate makes.
 */
public class BaseDialogFragment extends DialogFragment {

    /** getActivity(). */
    public final FragmentActivity k() {
        return getActivity();
    }

    /** getContext(). */
    public final Context m() {
        return getContext();
    }

    /** getResources(). */
    public final Resources q() {
        return getResources();
    }

    /** Shows the dialog full screen without a title, over the app theme. */
    public final void applyDialogStyle() {
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_NoActionBar);
    }
}
