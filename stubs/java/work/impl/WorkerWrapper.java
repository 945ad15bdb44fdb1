// Stand-in for androidx.work's WorkerWrapper: a request's spec, its worker and the future the worker started.
package work.impl;

import work.ListenableWorker;
import work.WorkRequest;
import work.impl.utils.futures.SettableFuture;

public class WorkerWrapper {
    public static final String TAG = "WorkerWrapper";

    public final WorkRequest workSpec;
    public final ListenableWorker listenableWorker;
    public volatile SettableFuture<?> workFuture;

    public WorkerWrapper(WorkRequest request) {
        this.workSpec = request;
        this.listenableWorker = request.worker;
    }
}
