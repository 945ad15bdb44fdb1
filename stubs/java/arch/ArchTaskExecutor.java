// Stand-in for androidx.arch's task executor: posts runnables to the main looper.
package arch;

import android.os.Handler;
import android.os.Looper;

public class ArchTaskExecutor {
    private static final ArchTaskExecutor instance = new ArchTaskExecutor();

    /** Does the work itself: there is no other executor to hand it to. */
    public final ArchTaskExecutor delegate = this;

    public static ArchTaskExecutor getInstance() {
        return instance;
    }

    public void postToMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
