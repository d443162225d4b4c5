// Stand-in for ExoPlayer: MediaPeriodQueue, the queue of media periods being played or loaded.
package com.google.android.exoplayer2;

import android.os.Handler;

import com.google.common.collect.ImmutableList;

import app.playback.AnalyticsUpdateRunnable;
import app.playback.MediaPeriodHolder;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;

/** The queue of one media item: its playing period holder; the analytics collector is told of each change. */
public final class MediaPeriodQueue {

    public final AnalyticsCollector analyticsCollector;
    public final Handler analyticsHandler;
    public MediaPeriodHolder playing;

    public MediaPeriodQueue(AnalyticsCollector analyticsCollector, Handler analyticsHandler) {
        this.analyticsCollector = analyticsCollector;
        this.analyticsHandler = analyticsHandler;
    }

    public void set(MediaPeriodHolder holder) {
        playing = holder;
        ImmutableList.Builder<Object> ids = ImmutableList.builder();
        if (holder != null) {
            ids.add(holder.info.periodId);
        }
        analyticsHandler.post(new AnalyticsUpdateRunnable(this, ids, holder == null ? null : holder.info.periodId));
    }
}
