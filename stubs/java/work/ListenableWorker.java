// Stand-in for androidx.work's ListenableWorker: does its work and completes the future it returns.
package work;

import work.impl.utils.futures.SettableFuture;

public interface ListenableWorker {
    SettableFuture<?> startWork();
}
