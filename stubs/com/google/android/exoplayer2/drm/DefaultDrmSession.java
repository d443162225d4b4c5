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

/** A reference-counted session; the manager keeps one reference for 5 minutes after the others are released. */
public class DefaultDrmSession implements DrmSession {

    public final DefaultDrmSessionManager manager;
    public final List<DrmSessionEventListener.EventDispatcher> eventDispatchers = new ArrayList<>();
    public int referenceCount;
    public DrmInitData cryptoConfig;
    public PlaybackException error;

    public DefaultDrmSession(DefaultDrmSessionManager manager) {
        this.manager = manager;
    }

    public void acquire(@Nullable DrmSessionEventListener.EventDispatcher eventDispatcher) {
        referenceCount++;
        // No device session is opened, and every acquire sets a fixed one-byte session id at once,
        // while ExoPlayer opens a session on the first acquire and loads keys asynchronously.
        cryptoConfig = new DrmInitData(manager.uuid, new byte[] {1}, false);
        if (eventDispatcher != null) {
            eventDispatchers.add(eventDispatcher);
            eventDispatcher.dispatch(manager.keySetId == null ? 0 : manager.mode == 3 ? 2 : 3);
        }
    }

    @Override
    public void b(@Nullable DrmSessionEventListener.EventDispatcher eventDispatcher) {
        referenceCount--;
        if (eventDispatcher != null) {
            eventDispatchers.remove(eventDispatcher);
            eventDispatcher.dispatch(1);
        }
        if (referenceCount == 1) {
            new Handler(manager.t).postDelayed(new UiRunnable(this, 0), 300_000);
        } else if (referenceCount == 0) {
            manager.sessions.remove(this);
        }
    }

    public void onError(Exception e) {
        error = new PlaybackException(null, e, MediaDrmErrors.isMediaDrmStateError(e)
                ? MediaDrmErrors.getErrorCode(e) : PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR);
        for (DrmSessionEventListener.EventDispatcher eventDispatcher : eventDispatchers) {
            new ResultForwarder(e, 0).accept(eventDispatcher);
        }
    }
}
