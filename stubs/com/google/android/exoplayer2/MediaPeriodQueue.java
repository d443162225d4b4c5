// Stand-in for ExoPlayer: MediaPeriodQueue, the queue of media periods being played or loaded.
package com.google.android.exoplayer2;

import android.os.Handler;

import app.playback2.AnalyticsUpdateRunnable;
import app.playback2.MediaPeriodHolder;

/** Queue of media periods, playing first, linked through next; tells the analytics collector when it changes. */
public final class MediaPeriodQueue {

    public final com.google.android.exoplayer2.analytics.a_2 analyticsCollector;
    public final Handler analyticsHandler;
    public MediaPeriodHolder playing;
    public MediaPeriodHolder loading;

    public MediaPeriodQueue(com.google.android.exoplayer2.analytics.a_2 analyticsCollector, Handler analyticsHandler) {
        this.analyticsCollector = analyticsCollector;
        this.analyticsHandler = analyticsHandler;
    }

    public void enqueue(MediaPeriodHolder holder) {
        if (loading != null) {
            loading.next = holder;
        } else {
            playing = holder;
        }
        loading = holder;
        notifyQueueUpdate();
    }

    public void clear() {
        for (MediaPeriodHolder holder = playing; holder != null; holder = holder.next) {
            holder.release();
        }
        playing = loading = null;
        notifyQueueUpdate();
    }

    private void notifyQueueUpdate() {
        com.google.common.collect.r_2.a_2<Object> ids = new com.google.common.collect.r_2.a_2<>();
        for (MediaPeriodHolder holder = playing; holder != null; holder = holder.next) {
            ids.add(holder.info.periodId);
        }
        analyticsHandler.post(new AnalyticsUpdateRunnable(this, ids, playing == null ? null : playing.info.periodId));
    }
}
