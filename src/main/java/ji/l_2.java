package ji;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp3.Callback under the name the callers use, with its parameters under their names (k_2 =
 * Call, j0_2 = Response). It is a real Callback: the real methods wrap their arguments and hand on.
 */
public interface l_2 extends Callback {
    /** onFailure(Call, IOException) */
    void onFailure(k_2 call, IOException e);

    /** onResponse(Call, Response) */
    void onResponse(k_2 call, j0_2 response) throws IOException;

    @Override
    default void onFailure(Call call, IOException e) {
        onFailure(new k_2(call), e);
    }

    @Override
    default void onResponse(Call call, Response response) throws IOException {
        onResponse(new k_2(call), new j0_2(response));
    }
}
