package d1;

import androidx.profileinstaller.ProfileInstaller;

/**
 * androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback under the name the callers use:
 * e is onDiagnosticReceived (R8 dropped its unused arguments), g is onResultReceived.
 */
public interface e_2 extends ProfileInstaller.DiagnosticsCallback {

    void e();

    void g(int code, Object data);

    @Override
    default void onDiagnosticReceived(int code, Object data) {
        e();
    }

    @Override
    default void onResultReceived(int code, Object data) {
        g(code, data);
    }
}
