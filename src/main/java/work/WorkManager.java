package work;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

import work.impl.WorkContinuationImpl;
import work.impl.WorkManagerImpl;
import work.impl.utils.EnqueueRunnable;

/**
 * A WorkManager enqueues your {@link WorkRequest}s.
 */
public abstract class WorkManager {
    /**
     * Enqueues a single {@link WorkRequest} for execution.
     *
     * @param request The {@link WorkRequest} to enqueue
     * @return An {@link Operation} for the enqueued {@link WorkRequest}.
     */
    public final Operation enqueue(WorkRequest request) {
        // Only WorkManagerImpl is supported here; any other subclass fails with
        // ClassCastException.
        List requests = Collections.singletonList(request);
        WorkManagerImpl workManager = (WorkManagerImpl) this;
        if (requests.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        WorkContinuationImpl continuation = new WorkContinuationImpl(workManager, requests);
        // Work that is already enqueued is only logged, and its existing operation is returned.
        if (!continuation.enqueued) {
            EnqueueRunnable runnable = new EnqueueRunnable(continuation);
            workManager.workTaskExecutor.backgroundExecutor.execute(runnable);
            continuation.operation = runnable.operation;
        } else {
            Logger.get().warning(WorkContinuationImpl.TAG,
                    String.format("Already enqueued work ids (%s)", TextUtils.join(", ", continuation.allIds)));
        }
        return continuation.operation;
    }
}
