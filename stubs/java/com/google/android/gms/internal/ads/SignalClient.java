// Stand-in for the ads SDK's signal client: answers its request on another thread through its queue.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adsdk.SignalResult;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SignalClient {
    public final SignalQueue queue = new SignalQueue();
    public final long startTime = System.currentTimeMillis();
    private final SignalState ads;

    public SignalClient(Context context, SignalRequest request, String o, String format, SignalState ads) {
        this.ads = ads;
        new Thread(() -> queue.answer(request.signal)).start();
    }

    /** The result used when no signal arrives. */
    public static SignalResult emptySignal() {
        return new SignalResult(0);
    }

    /** Reports an event code for the request started at {@code since}. */
    public void reportEvent(int code, long since, Exception exception) {
        ads.events.add(code);
    }

    /** A queue that is answered once: a request answered with no signal leaves it empty and poll returns at once. */
    public static class SignalQueue extends LinkedBlockingQueue<SignalResult> {
        private final CountDownLatch answered = new CountDownLatch(1);

        void answer(SignalResult signal) {
            if (signal != null) {
                add(signal);
            }
            answered.countDown();
        }

        @Override
        public SignalResult poll(long timeout, TimeUnit unit) throws InterruptedException {
            return answered.await(timeout, unit) ? poll() : null;
        }
    }
}
