/*
 * Starts a worker's work and ties its result future, also kept in worker.workFuture, to the given
 * future.
 */
package work.impl;

import work.Logger;
import work.impl.utils.futures.SettableFuture;

public class StartWorkRunnable implements Runnable {

    public final WorkerWrapper worker;
    public final SettableFuture future;

    public StartWorkRunnable(WorkerWrapper worker, SettableFuture future) {
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void run() {
        try {
            Logger.get().debug(WorkerWrapper.TAG, String.format("Starting work for %s",
                    worker.workSpec.workerClassName));
            future.setFuture(worker.workFuture = worker.listenableWorker.startWork());
        } catch (Throwable exception) {
            future.setException(exception);
        }
    }
}
