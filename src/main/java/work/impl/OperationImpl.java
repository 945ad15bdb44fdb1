/*
 * Tracks an operation's state both as live data for main-thread observers and as a future that
 * completes on Success or Failure. The constructor publishes INITIAL_STATE.
 */
package work.impl;

import androidx.lifecycle.LiveData;

import arch.ArchTaskExecutor;
import livedata.SettableLiveData;
import work.Operation;
import work.impl.utils.futures.SettableFuture;

public class OperationImpl implements Operation {
    public final SettableLiveData<State> state;
    public final SettableFuture<State.Success> future;

    public OperationImpl() {
        state = new SettableLiveData<>();
        future = new SettableFuture<>();
        setState(Operation.INITIAL_STATE);
    }

    public void setState(State newState) {
        // Hands the new state to the live data and posts it to the main thread.
        LiveData liveData = state;
        boolean postTask;
        synchronized (liveData.mDataLock) {
            // As with LiveData.postValue, a main-thread post is queued only when no value is
            // pending; otherwise only the pending value is replaced, so quick updates coalesce.
            postTask = liveData.mPendingData == LiveData.NOT_SET;
            liveData.mPendingData = newState;
        }
        if (postTask) {
            ArchTaskExecutor executor = ArchTaskExecutor.getInstance();
            Runnable postValueRunnable = liveData.mPostValueRunnable;
            executor.delegate.postToMainThread(postValueRunnable);
        }

        // States other than Success and Failure leave the future incomplete.
        if (newState instanceof State.Success) {
            future.set((State.Success) newState);
        } else if (newState instanceof State.Failure) {
            State.Failure failure = (State.Failure) newState;
            future.setException(failure.throwable);
        }
    }
}
