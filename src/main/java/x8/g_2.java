package x8;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

import app.scrape.DoodStreamResolver;

/**
 * R8 lambda group Runnable(owner, kind). Kind 11: the queue DoodStreamResolver plays as Firebase
 * Messaging's SharedPreferencesQueue is written back to its preferences (items joined by the
 * delimiter, each followed by it) after an item was removed.
 */
public final class g_2 implements Runnable {
    public final Object owner;
    public final int kind;

    public g_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        DoodStreamResolver resolver = (DoodStreamResolver) owner;
        StringBuilder joined = new StringBuilder();
        synchronized (resolver.queue) {
            for (Object item : (ArrayDeque) resolver.queue) {
                joined.append(item).append(resolver.delimiter);
            }
        }
        ((SharedPreferences) resolver.preferences).edit().putString((String) resolver.target, joined.toString()).commit();
    }
}
