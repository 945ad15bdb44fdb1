// Stand-in for androidx.work's WorkRequest: an id and the worker it runs.
package work;

import java.util.UUID;

public class WorkRequest {
    public final String id = UUID.randomUUID().toString();
    public final ListenableWorker worker;
    public final String workerClassName;

    public WorkRequest(ListenableWorker worker) {
        this.worker = worker;
        this.workerClassName = worker.getClass().getName();
    }
}
