// Stand-in for ExoPlayer: DefaultDrmSessionManager with one shared session.
package com.google.android.exoplayer2.drm;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.l_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Hands out DRM sessions. Sessions are not multi-session: every acquire shares the live session
 * until its last reference is released.
 */
public class DefaultDrmSessionManager {

    /** Prepare calls not yet matched by a release; sessions are only pre-acquired while above 0. */
    public int p;
    /** Looper of the playback thread. */
    @Nullable public Looper t;
    /** Sessions acquired ahead of playback. */
    public final Set<d_2> n = new HashSet<>();
    /** Live sessions. */
    public final List<DefaultDrmSession> sessions = new ArrayList<>();

    /**
     * Acquires a session for the format on the playback looper. The last argument asks to drop
     * pre-acquired sessions before retrying a failed one; sessions here do not fail.
     */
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

    /** A session acquired ahead of playback for one event dispatcher. */
    public static final class d_2 {
        public final DefaultDrmSessionManager this$0;
        @Nullable public final b_2.a_2 a;
        @Nullable public DrmSession h;
        /** Whether the reference was released. */
        public boolean i;

        public d_2(DefaultDrmSessionManager manager, @Nullable b_2.a_2 eventDispatcher) {
            this.this$0 = manager;
            this.a = eventDispatcher;
        }
    }
}
