package v1;

import androidx.webkit.internal.WebViewGlueCommunicator;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

/**
 * androidx.webkit.internal.WebViewFeatureInternal as the callers use it: a is WEB_MESSAGE_ARRAY_BUFFER
 * (not in webkit 1.4.0's enum), b() is isSupportedByWebView().
 */
public final class k_2 {
    public static final k_2 a = new k_2("WEB_MESSAGE_ARRAY_BUFFER");

    private final String webViewFeature;

    private k_2(String webViewFeature) {
        this.webViewFeature = webViewFeature;
    }

    public boolean b() {
        return BoundaryInterfaceReflectionUtil.containsFeature(
                WebViewGlueCommunicator.getFactory().getWebViewFeatures(), webViewFeature);
    }
}
