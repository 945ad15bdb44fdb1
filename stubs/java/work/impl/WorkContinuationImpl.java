// Stand-in for androidx.work's WorkContinuationImpl: requests to enqueue, enqueued when the manager knows their ids.
package work.impl;

import java.util.ArrayList;
import java.util.List;

import work.WorkRequest;
import work.Operation;

public class WorkContinuationImpl {
    public static final String TAG = "WorkContinuationImpl";

    public final WorkManagerImpl workManager;
    public final List<WorkRequest> work;
    public final List<String> allIds = new ArrayList<>();
    public final boolean enqueued;
    public Operation operation;

    public WorkContinuationImpl(WorkManagerImpl workManager, List<WorkRequest> work) {
        this.workManager = workManager;
        this.work = work;
        for (WorkRequest request : work) {
            allIds.add(request.id);
        }
        // Unlike androidx.work, enqueued is fixed here by looking up the first id.
        operation = workManager.operations.get(allIds.get(0));
        enqueued = operation != null;
    }
}
