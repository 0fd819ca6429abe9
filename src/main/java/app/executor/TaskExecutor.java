package app.executor;

import java.util.concurrent.Executor;

/** An executor the engine hands jobs to (Glide's GlideExecutor role). */
public interface TaskExecutor extends Executor {
}
