// Stand-in for androidx.lifecycle LiveData: a value that posts from any thread set on the main thread.
package androidx.lifecycle;

public abstract class LiveData<T> {
    public static final Object NOT_SET = new Object();

    public final Object mDataLock = new Object();
    public volatile Object mPendingData = NOT_SET;
    private volatile Object mData = NOT_SET;

    /** Run on the main thread: the latest pending value becomes the value. */
    public final Runnable mPostValueRunnable = () -> {
        synchronized (mDataLock) {
            mData = mPendingData;
            mPendingData = NOT_SET;
        }
    };

    public T getValue() {
        Object data = mData;
        return data == NOT_SET ? null : (T) data;
    }
}
