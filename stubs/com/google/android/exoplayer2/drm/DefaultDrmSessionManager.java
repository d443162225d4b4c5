// Stand-in for ExoPlayer: DefaultDrmSessionManager with one shared session.
package com.google.android.exoplayer2.drm;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.l_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/** Hands out DRM sessions; every acquire shares the one live session (no multi-session). */
public class DefaultDrmSessionManager {

    public final UUID uuid;

    public int p;
    @Nullable public Looper t;
    public final Set<d_2> n = new HashSet<>();
    public final List<DefaultDrmSession> sessions = new ArrayList<>();

    public DefaultDrmSessionManager(UUID uuid) {
        this.uuid = uuid;
    }

    public DrmSession d(Looper playbackLooper, @Nullable b_2.a_2 eventDispatcher, l_2 format,
            boolean shouldReleasePreacquiredSessionsBeforeRetrying) {
        t = playbackLooper;
        DefaultDrmSession session;
        if (sessions.isEmpty()) {
            session = new DefaultDrmSession(this);
            sessions.add(session);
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
    }
}
