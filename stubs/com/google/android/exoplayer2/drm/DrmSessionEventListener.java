// Stand-in for ExoPlayer: DrmSessionEventListener and its EventDispatcher.
package com.google.android.exoplayer2.drm;

import android.os.Handler;

import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

import app.callbacks.DialogRunnable;
import app.callbacks.DrmRunnable;
import app.callbacks.MultiTaskRunnable;
import app.callbacks.ProviderRunnable;
import source.MediaSource;

/** Receives DRM session events for a window and media period. */
public interface DrmSessionEventListener {

    void W(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId);

    void h0(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId);

    void K(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId);

    void x(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId);

    void onDrmSessionManagerError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
            Exception error);

    final class EventDispatcher {
        public final int a;
        @Nullable public final MediaSource.MediaPeriodId b;
        private final CopyOnWriteArrayList<Object[]> listeners = new CopyOnWriteArrayList<>();

        public EventDispatcher(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
            this.a = windowIndex;
            this.b = mediaPeriodId;
        }

        public void addEventListener(Handler handler, DrmSessionEventListener listener) {
            listeners.add(new Object[] {handler, listener});
        }

        // 0 keys loaded, 1 session released, 2 keys removed, 3 keys restored.
        void dispatch(int event) {
            // Here and in e, events are always posted to the listener's handler, even from that
            // handler's own thread, while ExoPlayer runs them at once in that case.
            for (Object[] entry : listeners) {
                ((Handler) entry[0]).post(event == 0 ? new DialogRunnable(this, entry[1], 0) : event == 1
                        ? new DrmRunnable(this, entry[1], 0) : event == 2 ? new MultiTaskRunnable(this, entry[1], 0)
                        : new ProviderRunnable(this, entry[1], 0));
            }
        }

        public void e(Exception error) {
            for (Object[] entry : listeners) {
                DrmSessionEventListener listener = (DrmSessionEventListener) entry[1];
                ((Handler) entry[0]).post(() -> listener.onDrmSessionManagerError(a, b, error));
            }
        }
    }
}
