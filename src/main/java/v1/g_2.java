package v1;

import androidx.webkit.internal.JavaScriptReplyProxyImpl;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

import java.util.concurrent.Callable;

/**
 * The peer factory of androidx.webkit.internal.JavaScriptReplyProxyImpl.forInvocationHandler
 * (an R8 lambda group, kind 0): makes the JavaScriptReplyProxyImpl over the boundary proxy.
 */
public final class g_2 implements Callable<Object> {
    private final IsomorphicObjectBoundaryInterface proxy;

    /** kind is the lambda-group selector; only kind 0 is used. */
    public g_2(IsomorphicObjectBoundaryInterface proxy, int kind) {
        this.proxy = proxy;
    }

    @Override
    public Object call() {
        return new JavaScriptReplyProxyImpl((JsReplyProxyBoundaryInterface) proxy);
    }
}
