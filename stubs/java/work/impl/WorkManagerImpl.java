// Stand-in for androidx.work's WorkManagerImpl: a background executor and the operations of enqueued work ids.
package work.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import work.Operation;
import work.WorkManager;
import work.impl.utils.taskexecutor.TaskExecutor;

public class WorkManagerImpl extends WorkManager {
    public final TaskExecutor workTaskExecutor = new TaskExecutor(Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "WorkManager");
        thread.setDaemon(true);
        return thread;
    }));
    public final Map<String, Operation> operations = new ConcurrentHashMap<>();
}
