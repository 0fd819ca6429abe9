package wa;

import com.google.android.gms.common.api.Api;

/**
 * com.google.android.gms.common.api.Api.Client under the name the callers use; b is
 * disconnect(String).
 */
public interface e_2 extends Api.Client {

    default void b(String reason) {
        disconnect(reason);
    }
}
