// Stand-in for ExoPlayer: DefaultDrmSession (no device DRM is opened).
package com.google.android.exoplayer2.drm;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import util.Log;

/**
 * A session counted by references. The last release removes it from its manager. Each acquire
 * may add an event dispatcher, which its release takes away again.
 */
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
        if (referenceCount <= 0) {
            Log.e("DefaultDrmSession", "release() called on a session that's already fully released.", null);
            return;
        }
        referenceCount--;
        if (eventDispatcher != null) {
            eventDispatchers.remove(eventDispatcher);
        }
        if (referenceCount == 0) {
            manager.sessions.remove(this);
        }
    }
}
