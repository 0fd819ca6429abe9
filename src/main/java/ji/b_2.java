package ji;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * okhttp3.Authenticator under the name the callers use: r(Response) is authenticate(Route,
 * Response) with the unused route left out. It is a real Authenticator that hands on to r.
 */
public interface b_2 extends Authenticator {
    /** authenticate(Route, Response): the request to retry with, or null to give up */
    g0_2 r(Response response);

    @Override
    default Request authenticate(Route route, Response response) {
        g0_2 request = r(response);
        return request == null ? null : request.real();
    }
}
