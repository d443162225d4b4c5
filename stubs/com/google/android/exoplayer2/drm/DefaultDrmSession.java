// Stand-in for ExoPlayer: DefaultDrmSession (no device DRM is opened; keys count as provided at once).
package com.google.android.exoplayer2.drm;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.PlaybackException;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.DrmInitData;
import app.callbacks.MediaDrmErrors;
import app.callbacks.ResultForwarder;
import app.callbacks.UiRunnable;

/** A reference-counted session; the last release removes it from its manager. */
public class DefaultDrmSession implements DrmSession {

    public final DefaultDrmSessionManager manager;
    public final List<b_2.a_2> eventDispatchers = new ArrayList<>();
    public int referenceCount;
    public DrmInitData cryptoConfig;
    @Nullable public PlaybackException error;

    public DefaultDrmSession(DefaultDrmSessionManager manager) {
        this.manager = manager;
    }

    public void acquire(@Nullable b_2.a_2 eventDispatcher) {
        if (eventDispatcher != null) {
            eventDispatchers.add(eventDispatcher);
        }
        if (++referenceCount == 1) {
            cryptoConfig = new DrmInitData(manager.uuid, new byte[] {1}, false);
        }
        if (eventDispatcher != null) {
            eventDispatcher.dispatch(manager.mode == 3 ? 2 : manager.offlineLicenseKeySetId != null ? 3 : 0);
        }
    }

    @Override
    public void b(@Nullable b_2.a_2 eventDispatcher) {
        if (--referenceCount == 0) {
            manager.sessions.remove(this);
        }
        if (eventDispatcher != null) {
            eventDispatchers.remove(eventDispatcher);
            eventDispatcher.dispatch(1);
        }
        if (referenceCount == 1 && manager.sessionKeepaliveMs != -9223372036854775807L) {
            new Handler(manager.t).postDelayed(new UiRunnable(this, 0), manager.sessionKeepaliveMs);
        }
    }

    // The device DRM reported an error.
    public void onError(Exception e) {
        error = new PlaybackException(e.getMessage(), e, MediaDrmErrors.isMediaDrmStateError(e)
                ? MediaDrmErrors.getErrorCode(e) : PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR);
        for (b_2.a_2 eventDispatcher : eventDispatchers) {
            new ResultForwarder(e, 0).accept(eventDispatcher);
        }
    }
}
