// Stand-in for ExoPlayer: DrmSession, a reference-counted DRM session.
package com.google.android.exoplayer2.drm;

import androidx.annotation.Nullable;

/** A DRM session shared by the players that acquired it. */
public interface DrmSession {

    void b(@Nullable DrmSessionEventListener.EventDispatcher eventDispatcher);
}
