package app.handlers;

import android.os.Handler;
import android.os.Looper;

import app.shop.callbacks.ReviewSortRepository;

import io.swagger.client.model.InitialDataConfigDto;

/**
 * kind 1: an initial-data step has ended on the main thread; the start goes on with the config
 * dispatch, posted so that the step's own work finishes first.
 */
public final class InitialConfigRunnable implements Runnable {
    public final ReviewSortRepository.InitialConfigCallback callback;
    public final boolean success;
    public final InitialDataConfigDto config;
    public final int kind;

    public InitialConfigRunnable(ReviewSortRepository.InitialConfigCallback callback, boolean success, InitialDataConfigDto config, int kind) {
        this.callback = callback;
        this.success = success;
        this.config = config;
        this.kind = kind;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new ReviewSortRepository.InitialConfigCallback.ConfigDispatchTask(callback));
    }
}
