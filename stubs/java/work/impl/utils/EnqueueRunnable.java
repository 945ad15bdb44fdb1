// Stand-in for androidx.work's EnqueueRunnable: runs each request's worker and completes the operation.
package work.impl.utils;

import java.util.concurrent.ExecutionException;

import work.WorkRequest;
import work.Operation;
import work.impl.OperationImpl;
import work.impl.WorkerWrapper;
import work.impl.StartWorkRunnable;
import work.impl.WorkContinuationImpl;
import work.impl.utils.futures.SettableFuture;

public class EnqueueRunnable implements Runnable {
    public final WorkContinuationImpl continuation;
    public final OperationImpl operation = new OperationImpl();

    public EnqueueRunnable(WorkContinuationImpl continuation) {
        this.continuation = continuation;
        for (String id : continuation.allIds) {
            continuation.workManager.operations.put(id, operation);
        }
    }

    @Override
    public void run() {
        try {
            // Unlike androidx.work, which stores and schedules the work, this runs each worker in
            // turn and waits for its future.
            for (WorkRequest request : continuation.work) {
                SettableFuture<Object> future = new SettableFuture<>();
                new StartWorkRunnable(new WorkerWrapper(request), future).run();
                future.get();
            }
            operation.setState(new Operation.State.Success());
        } catch (Exception e) {
            operation.setState(new Operation.State.Failure(e instanceof ExecutionException ? e.getCause() : e));
        }
    }
}
