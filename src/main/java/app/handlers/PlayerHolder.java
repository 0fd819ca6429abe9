package app.handlers;

import app.collection.FragmentConstantsE;

/** Holds the FragmentConstantsE screen whose request failed; TaskRunnable 6 and 10-12 end its loading through it. */
public final class PlayerHolder {
    public final FragmentConstantsE fragment;

    public PlayerHolder(FragmentConstantsE fragment) {
        this.fragment = fragment;
    }
}
