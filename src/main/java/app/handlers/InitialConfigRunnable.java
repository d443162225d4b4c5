package app.handlers;

import android.os.Handler;
import android.os.Looper;

import app.shop.callbacks.ReviewSortRepository;

import io.swagger.client.model.InitialDataConfigDto;

/** kind 1: an initial-data step ended; the config dispatch is posted to run after it. */
public final class InitialConfigRunnable implements Runnable {
    public final ReviewSortRepository.InitialConfigCallback callback;

    public InitialConfigRunnable(ReviewSortRepository.InitialConfigCallback callback, boolean success, InitialDataConfigDto config, int kind) {
        this.callback = callback;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new ReviewSortRepository.InitialConfigCallback.ConfigDispatchTask(callback));
    }
}
