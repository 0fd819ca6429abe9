/*
 * Holds a TransportContext's backend name, extras and priority as given to the constructor and
 * returns them unchanged from the overridden getters.
 */
package i8;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * com.google.android.datatransport.runtime.TransportContext (its AutoValue form) under the name
 * the callers use.
 */
public final class i_2 extends TransportContext {
    private final String backendName;
    private final byte[] extras;
    private final Priority priority;

    public i_2(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public String getBackendName() {
        return backendName;
    }

    @Override
    public byte[] getExtras() {
        // The array passed to the constructor is returned itself, so changes to it on either side
        // are shared.
        return extras;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }
}
