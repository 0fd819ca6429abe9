package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * androidx.fragment.app.Fragment under its obfuscated name: onCreateView hands on to x(...), which
 * the app's fragments override, and k(), m(), q() hand on to the real getters.
 */
public class r_2 extends Fragment {

    /** getActivity(). */
    public final FragmentActivity k() {
        return getActivity();
    }

    /** getContext(). */
    public final Context m() {
        return getContext();
    }

    /** getResources(), as left by Fragment.getString(int) inlined into the callers. */
    public final Resources q() {
        return getResources();
    }

    /** onCreateView(LayoutInflater, ViewGroup, Bundle). */
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x(inflater, container, savedInstanceState);
    }
}
