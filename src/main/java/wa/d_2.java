package wa;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * BaseGmsClient.ConnectionProgressReportCallbacks under the name the callers use: d is
 * onReportServiceBinding; handleFailure is the sign-in failure path of the same GMS class (zabu).
 */
public interface d_2 extends BaseGmsClient.ConnectionProgressReportCallbacks {

    void d(ConnectionResult result);

    void handleFailure(ConnectionResult result);

    @Override
    default void onReportServiceBinding(ConnectionResult result) {
        d(result);
    }
}
