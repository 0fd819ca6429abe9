// Stand-in for com.google.android.gms.cloudmessaging.Rpc (play-services-cloud-messaging, which is
// not among the served libraries): sendRequest is Rpc.send; without the library the task fails.
package messaging;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TaskHolder {

    public Task<Bundle> sendRequest(Bundle data) {
        return Tasks.forException(new UnsupportedOperationException(
                "play-services-cloud-messaging is not available"));
    }
}
