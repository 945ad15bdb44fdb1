// Stand-in for androidx.work's WorkRequest: an id and the worker it runs.
package work;

import java.util.UUID;

public class LoadCallback {
    public final String id = UUID.randomUUID().toString();
    public final ListenableWorker worker;
    public final String workerClassName;

    public LoadCallback(ListenableWorker worker) {
        this.worker = worker;
        this.workerClassName = worker.getClass().getName();
    }
}
