package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

import wa.d_2;

/**
 * The Runnable that GoogleApiManager posts when a service binding is reported (zabt in
 * play-services-base), merged by R8 into a group; kind 1 is the only one the callers build:
 * a failed result goes to the callbacks' failure path.
 */
public final class e0_2 implements Runnable {
    private final d_2 callbacks;
    private final int kind;
    private final ConnectionResult result;

    public e0_2(d_2 callbacks, int kind, ConnectionResult result) {
        this.callbacks = callbacks;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void run() {
        if (kind != 1) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        if (!result.isSuccess()) {
            callbacks.handleFailure(result);
        }
    }
}
