package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

import wa.e_2;

/**
 * GoogleApiManager's per-API connection (zabq in play-services-base) as the callers use it: b is
 * its client, m its manager, n its failure handler (zabq.zar).
 */
public final class r_2 {
    public final e_2 b;
    public final com.google.android.gms.common.api.internal.e_2 m;
    private final zabq<?> connection;

    public r_2(com.google.android.gms.common.api.internal.e_2 manager, e_2 client, zabq<?> connection) {
        this.m = manager;
        this.b = client;
        this.connection = connection;
    }

    public void n(ConnectionResult result, Exception exception) {
        connection.zar(result, exception);
    }
}
