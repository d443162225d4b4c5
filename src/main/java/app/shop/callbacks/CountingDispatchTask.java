package app.shop.callbacks;

import java.util.concurrent.atomic.AtomicInteger;

import shared.CompletionCallback;

/** Counts one finished save of a batched load on the main thread; once all are in (failed ones too), reports true. */
public final class CountingDispatchTask implements Runnable {
    public final AtomicInteger counter;
    public final int total;
    public final CompletionCallback callback;

    public CountingDispatchTask(AtomicInteger counter, boolean success, int total, CompletionCallback callback) {
        this.counter = counter;
        this.total = total;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (counter.incrementAndGet() == total) {
            callback.onComplete(true);
        }
    }
}
