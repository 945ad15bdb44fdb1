// Stand-in for androidx.work's WorkerWrapper: a request's spec, its worker and the future the worker started.
package work.impl;

import work.ListenableWorker;
import work.LoadCallback;
import work.impl.utils.futures.SettableFuture;

public class PolicyInfo {
    public static final String TAG = "WorkerWrapper";

    public final LoadCallback workSpec;
    public final ListenableWorker listenableWorker;
    public volatile SettableFuture<?> workFuture;

    public PolicyInfo(LoadCallback request) {
        this.workSpec = request;
        this.listenableWorker = request.worker;
    }
}
