// Stand-in for ExoPlayer: DefaultDrmSessionManager with one shared session.
package com.google.android.exoplayer2.drm;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.l_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import app.callbacks.ActionRunnable;
import app.callbacks.TaskDispatcher;

/** Hands out DRM sessions for one scheme; every acquire shares the one live session (no multi-session). */
public class DefaultDrmSessionManager {

    public final UUID uuid;
    public int p;
    @Nullable public Looper t;
    public final Set<d_2> n = new HashSet<>();
    public final List<DefaultDrmSession> sessions = new ArrayList<>();
    // -9223372036854775807 (unset): a session is released with its last reference.
    public long sessionKeepaliveMs = -9223372036854775807L;
    // 3: release the offline keys; with a key set id, restore them.
    public int mode;
    @Nullable public byte[] offlineLicenseKeySetId;

    public DefaultDrmSessionManager(UUID uuid) {
        this.uuid = uuid;
    }

    public void prepare() {
        p++;
    }

    public void setMode(int mode, @Nullable byte[] offlineLicenseKeySetId) {
        this.mode = mode;
        this.offlineLicenseKeySetId = offlineLicenseKeySetId;
    }

    // Acquires a session for the format on the playback thread, before the renderer asks for it.
    public d_2 preacquireSession(Looper playbackLooper, @Nullable b_2.a_2 eventDispatcher, l_2 format) {
        t = playbackLooper;
        d_2 reference = new d_2(this, eventDispatcher);
        new Handler(playbackLooper).post(new ActionRunnable(reference, format, 0));
        return reference;
    }

    public DrmSession d(Looper playbackLooper, @Nullable b_2.a_2 eventDispatcher, l_2 format,
            boolean shouldReleasePreacquiredSessionsBeforeRetrying) {
        t = playbackLooper;
        DefaultDrmSession session;
        if (sessions.isEmpty()) {
            session = new DefaultDrmSession(this);
            sessions.add(session);
            if (sessionKeepaliveMs != -9223372036854775807L) {
                session.acquire(null);
            }
        } else {
            session = sessions.get(0);
        }
        session.acquire(eventDispatcher);
        return session;
    }

    public static final class d_2 {
        public final DefaultDrmSessionManager this$0;
        @Nullable public final b_2.a_2 a;
        @Nullable public DrmSession h;
        public boolean i;

        public d_2(DefaultDrmSessionManager manager, @Nullable b_2.a_2 eventDispatcher) {
            this.this$0 = manager;
            this.a = eventDispatcher;
        }

        public void release() {
            new Handler(this$0.t).post(new TaskDispatcher(this, 0));
        }
    }
}
