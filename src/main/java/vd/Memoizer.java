package vd;

import dagger.internal.DoubleCheck;

import kh.Provider;

/**
 * dagger.internal.DoubleCheck under the name the callers use; memoize is DoubleCheck.provider.
 */
public final class Memoizer {

    private Memoizer() {
    }

    public static Provider memoize(javax.inject.Provider<Object> delegate) {
        javax.inject.Provider<Object> once = DoubleCheck.provider(delegate);
        return once::get;
    }
}
