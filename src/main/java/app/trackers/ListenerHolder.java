package app.trackers;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.listeners.Listener;
import app.task.ActionRunnable;

/**
 * Holds a value and its listeners; a new value reaches every listener on the main thread through
 * ActionRunnable kind 3 (each listener reads the value as it is when its turn comes).
 */
public final class ListenerHolder {
    public volatile Object value;
    private final List<Listener> listeners = new ArrayList<>();

    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void setValue(Object newValue) {
        value = newValue;
        List<Listener> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(listeners);
        }
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(snapshot, 3, this));
    }
}
