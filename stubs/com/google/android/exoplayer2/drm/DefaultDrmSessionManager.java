// Stand-in for ExoPlayer: DefaultDrmSessionManager with one shared session.
package com.google.android.exoplayer2.drm;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import app.callbacks.ActionRunnable;
import app.callbacks.TaskDispatcher;

/** Hands out DRM sessions; every acquire shares the one live session (no multi-session). */
public class DefaultDrmSessionManager {

    public final UUID uuid;

    public int p;
    // 0 playback, 3 release; with a key set id, the offline license is restored (or removed in mode 3).
    public int mode;
    @Nullable public byte[] keySetId;
    @Nullable public Looper t;
    public final Set<d_2> n = new HashSet<>();
    public final List<DefaultDrmSession> sessions = new ArrayList<>();

    public DefaultDrmSessionManager(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * Nothing is checked here, while ExoPlayer's setMode fails if sessions already exist.
     */
    public void setMode(int mode, @Nullable byte[] offlineLicenseKeySetId) {
        this.mode = mode;
        keySetId = offlineLicenseKeySetId;
    }

    public d_2 preacquireSession(Looper playbackLooper, @Nullable DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        t = playbackLooper;
        d_2 reference = new d_2(this, eventDispatcher);
        new Handler(playbackLooper).post(new ActionRunnable(reference, format, 0));
        return reference;
    }

    /**
     * The format and the retry flag are ignored, so any format, even one without DRM init data,
     * gets the shared session, while ExoPlayer gives clear content a placeholder session or none.
     */
    public DrmSession d(Looper playbackLooper, @Nullable DrmSessionEventListener.EventDispatcher eventDispatcher, Format format,
            boolean shouldReleasePreacquiredSessionsBeforeRetrying) {
        t = playbackLooper;
        DefaultDrmSession session;
        if (sessions.isEmpty()) {
            session = new DefaultDrmSession(this);
            sessions.add(session);
            session.acquire(null);
        } else {
            session = sessions.get(0);
        }
        session.acquire(eventDispatcher);
        return session;
    }

    public static final class d_2 {
        public final DefaultDrmSessionManager this$0;
        @Nullable public final DrmSessionEventListener.EventDispatcher a;
        @Nullable public DrmSession h;
        public boolean i;

        public d_2(DefaultDrmSessionManager manager, @Nullable DrmSessionEventListener.EventDispatcher eventDispatcher) {
            this.this$0 = manager;
            this.a = eventDispatcher;
        }

        public void release() {
            new Handler(this$0.t).post(new TaskDispatcher(this, 0));
        }
    }
}
