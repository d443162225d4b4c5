// Stand-in for ExoPlayer: DefaultDrmSession (no device DRM is opened).
package com.google.android.exoplayer2.drm;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/** A reference-counted session; the last release removes it from its manager. */
public class DefaultDrmSession implements DrmSession {

    public final DefaultDrmSessionManager manager;
    public final List<b_2.a_2> eventDispatchers = new ArrayList<>();
    public int referenceCount;

    public DefaultDrmSession(DefaultDrmSessionManager manager) {
        this.manager = manager;
    }

    public void acquire(@Nullable b_2.a_2 eventDispatcher) {
        referenceCount++;
        if (eventDispatcher != null) {
            eventDispatchers.add(eventDispatcher);
        }
    }

    @Override
    public void b(@Nullable b_2.a_2 eventDispatcher) {
        referenceCount--;
        if (eventDispatcher != null) {
            eventDispatchers.remove(eventDispatcher);
        }
        if (referenceCount == 0) {
            manager.sessions.remove(this);
        }
    }
}
