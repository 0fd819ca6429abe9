package continuation;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * The Continuation that play-services-appset chains after its app-set id task (an R8 lambda
 * group, kind 21 here): the task's outcome is handed on unchanged.
 */
public final class TaskContinuation implements Continuation<AppSetIdInfo, Task<AppSetIdInfo>> {
    private final Object owner;
    private final int kind;

    public TaskContinuation(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Task<AppSetIdInfo> then(Task<AppSetIdInfo> task) {
        return task;
    }
}
