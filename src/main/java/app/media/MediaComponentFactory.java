package app.media;

import android.os.Bundle;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The cloud-messaging Rpc's answer check (MultiTaskHandler.then): an answer that is again a
 * "google.messenger" hand-off carries no result (null), any other answer is the result.
 */
public final class MediaComponentFactory implements SuccessContinuation<Bundle, Bundle> {
    public static final MediaComponentFactory INSTANCE_K = new MediaComponentFactory();

    @Override
    public Task<Bundle> then(Bundle result) {
        return Tasks.forResult(result != null && result.containsKey("google.messenger") ? null : result);
    }
}
