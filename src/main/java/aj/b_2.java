package aj;

import android.util.Log;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import java.lang.reflect.InvocationHandler;

/**
 * org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil under the name the callers
 * use (d is castToSuppLibClass), merged with ProfileInstaller.LOG_DIAGNOSTICS (b).
 */
public final class b_2 {

    /** ProfileInstaller.LOG_DIAGNOSTICS, package-private in profileinstaller 1.1.0. */
    public static final Diagnostics b = new Diagnostics();

    private b_2() {
    }

    public static <T> T d(Class<T> clazz, InvocationHandler invocationHandler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(clazz, invocationHandler);
    }

    /** What ProfileInstaller.LOG_DIAGNOSTICS does: g is onResultReceived, which logs the result. */
    public static final class Diagnostics {
        private static final String[] RESULTS = {"", "RESULT_INSTALL_SUCCESS", "RESULT_ALREADY_INSTALLED",
                "RESULT_UNSUPPORTED_ART_VERSION", "RESULT_NOT_WRITABLE", "RESULT_DESIRED_FORMAT_UNSUPPORTED",
                "RESULT_BASELINE_PROFILE_NOT_FOUND", "RESULT_IO_EXCEPTION", "RESULT_PARSE_EXCEPTION"};

        public void g(int code, Object data) {
            String message = code >= 1 && code <= 8 ? RESULTS[code] : "";
            if (code >= 6 && code <= 8) {
                Log.e("ProfileInstaller", message, (Throwable) data);
            } else {
                Log.d("ProfileInstaller", message);
            }
        }
    }
}
