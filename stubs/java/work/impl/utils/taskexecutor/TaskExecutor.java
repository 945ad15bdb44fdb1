// Stand-in for androidx.work's TaskExecutor: the executor background work runs on.
package work.impl.utils.taskexecutor;

import java.util.concurrent.Executor;

public class TaskExecutor {
    public final Executor backgroundExecutor;

    public TaskExecutor(Executor backgroundExecutor) {
        this.backgroundExecutor = backgroundExecutor;
    }
}
