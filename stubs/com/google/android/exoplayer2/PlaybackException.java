// Stand-in for ExoPlayer: PlaybackException, a playback error with an error code.
package com.google.android.exoplayer2;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;

import androidx.annotation.Nullable;

/** A playback error; it can be rebuilt from a Bundle. */
public class PlaybackException extends Exception implements Bundleable {

    public static final int ERROR_CODE_UNSPECIFIED = 1000;
    public static final int ERROR_CODE_DRM_PROVISIONING_FAILED = 6002;
    public static final int ERROR_CODE_DRM_CONTENT_ERROR = 6003;
    public static final int ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED = 6004;
    public static final int ERROR_CODE_DRM_DISALLOWED_OPERATION = 6005;
    public static final int ERROR_CODE_DRM_SYSTEM_ERROR = 6006;

    public final int errorCode;
    /** SystemClock.elapsedRealtime() when the error happened. */
    public final long timestampMs;

    public PlaybackException(@Nullable String message, @Nullable Throwable cause, int errorCode) {
        this(message, cause, errorCode, SystemClock.elapsedRealtime());
    }

    /** Reads the fields written under the keys 0 (code), 1 (time), 2 (message), 3-4 (cause). */
    public PlaybackException(Bundle bundle) {
        this(bundle.getString(key(2)), causeFrom(bundle),
                bundle.getInt(key(0), ERROR_CODE_UNSPECIFIED),
                bundle.getLong(key(1), SystemClock.elapsedRealtime()));
    }

    private PlaybackException(@Nullable String message, @Nullable Throwable cause, int errorCode,
            long timestampMs) {
        super(message, cause);
        this.errorCode = errorCode;
        this.timestampMs = timestampMs;
    }

    private static String key(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }

    /**
     * Recreates the cause from its class name and message. A class that can't be made that way
     * becomes a RemoteException with the same message.
     */
    @Nullable
    private static Throwable causeFrom(Bundle bundle) {
        String className = bundle.getString(key(3));
        String message = bundle.getString(key(4));
        if (className == null) {
            return null;
        }
        try {
            Class<?> type = Class.forName(className, true, PlaybackException.class.getClassLoader());
            if (Throwable.class.isAssignableFrom(type)) {
                return (Throwable) type.getConstructor(String.class).newInstance(message);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Falls back to a RemoteException below.
        }
        return new RemoteException(message);
    }
}
