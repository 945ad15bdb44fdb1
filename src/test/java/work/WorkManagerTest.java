/*
 * Tests WorkManagerImpl.enqueue. The worker runs off the main thread, and its future completes the
 * operation's future. The operation's LiveData state is posted to the main looper, so the looper
 * must be idled before it is read. Enqueuing the same request twice returns the existing operation
 * and logs its id.
 */
package work;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.concurrent.ExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import work.impl.OperationImpl;
import work.impl.WorkManagerImpl;
import work.impl.utils.futures.SettableFuture;

@RunWith(RobolectricTestRunner.class)
public class WorkManagerTest {

    final WorkManagerImpl manager = new WorkManagerImpl();
    /**
     * Written by the worker, so the test can check which thread ran it.
     */
    Thread workerThread;

    OperationImpl enqueue(WorkRequest request) {
        return (OperationImpl) manager.enqueue(request);
    }

    @Test
    public void enqueueRunsTheWorkerInTheBackgroundAndSucceeds() throws Exception {
        WorkRequest request = new WorkRequest(() -> {
            workerThread = Thread.currentThread();
            SettableFuture<String> result = new SettableFuture<>();
            // The result is completed from another thread, so the operation must wait for work
            // that finishes asynchronously.
            new Thread(() -> result.set("done")).start();
            return result;
        });
        OperationImpl operation = enqueue(request);
        assertTrue(operation.future.get(5, SECONDS) instanceof Operation.State.Success);
        assertNotSame(Looper.getMainLooper().getThread(), workerThread);
        // The state is only posted to the main thread; running the looper applies it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(operation.state.getValue() instanceof Operation.State.Success);

        // A repeated request returns the same operation instead of running again.
        assertSame(operation, enqueue(request));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("Already enqueued work ids (" + request.id + ")")));
    }

    @Test
    public void failingWorkerFailsTheOperation() throws Exception {
        IllegalStateException boom = new IllegalStateException("boom");
        OperationImpl operation = enqueue(new WorkRequest(() -> {
            throw boom;
        }));
        // The worker's exception reaches the future unchanged, as the cause of an
        // ExecutionException.
        ExecutionException failure = assertThrows(ExecutionException.class, () -> operation.future.get(5, SECONDS));
        assertSame(boom, failure.getCause());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(boom, ((Operation.State.Failure) operation.state.getValue()).throwable);
    }
}
