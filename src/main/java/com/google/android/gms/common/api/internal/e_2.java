package com.google.android.gms.common.api.internal;

import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * GoogleApiManager as the callers use it (its fields are private and obfuscated in
 * play-services-base): o is its handler, l its map from ApiKey to the per-API connection.
 */
public final class e_2 {
    public final Handler o;
    public final Map<ApiKey<?>, r_2> l = new ConcurrentHashMap<>();

    public e_2(Handler handler) {
        this.o = handler;
    }
}
