// Stand-in for ExoPlayer: MediaPeriodQueue, the queue of media periods being played or loaded.
package com.google.android.exoplayer2;

/** Queue of media periods; tells the analytics collector when it changes. */
public final class MediaPeriodQueue {

    public final com.google.android.exoplayer2.analytics.a_2 analyticsCollector;

    public MediaPeriodQueue(com.google.android.exoplayer2.analytics.a_2 analyticsCollector) {
        this.analyticsCollector = analyticsCollector;
    }
}
