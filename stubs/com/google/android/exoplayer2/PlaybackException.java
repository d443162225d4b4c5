// Stand-in for ExoPlayer: PlaybackException, a playback error with an error code.
package com.google.android.exoplayer2;

import android.os.Bundle;
import android.os.RemoteException;

/** A playback error; Bundle keys read: 0 code, 2 message, 4 cause message. */
public class PlaybackException extends Exception implements Bundleable {

    public static final int ERROR_CODE_DRM_PROVISIONING_FAILED = 6002;
    public static final int ERROR_CODE_DRM_CONTENT_ERROR = 6003;
    public static final int ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED = 6004;
    public static final int ERROR_CODE_DRM_DISALLOWED_OPERATION = 6005;
    public static final int ERROR_CODE_DRM_SYSTEM_ERROR = 6006;

    public static final Bundleable.Creator<PlaybackException> CREATOR = app.playback.GraphQlTypeAdapter.INSTANCE_1;

    public final int errorCode;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public PlaybackException(Bundle bundle) {
        super(bundle.getString("2"), bundle.containsKey("4") ? new RemoteException(bundle.getString("4")) : null);
        // 1000 is ERROR_CODE_UNSPECIFIED.
        this.errorCode = bundle.getInt("0", 1000);
    }
}
