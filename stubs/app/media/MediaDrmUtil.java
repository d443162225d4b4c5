// Stand-in for the media player library.
package app.media;

import android.media.MediaDrm;
import android.os.Build;

import com.google.android.exoplayer2.PlaybackException;

/** Device facts and the mapping of MediaDrm error codes to player error codes. */
public final class MediaDrmUtil {

    public static final String manufacturer = Build.MANUFACTURER;
    public static final String model = Build.MODEL;

    public static int toErrorCode(int mediaDrmErrorCode) {
        switch (mediaDrmErrorCode) {
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_CONFIG:
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_PARSE:
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_REQUEST_REJECTED:
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_CERTIFICATE:
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_RETRY:
                return PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED;
            case MediaDrm.ErrorCodes.ERROR_LICENSE_PARSE:
            case MediaDrm.ErrorCodes.ERROR_LICENSE_RELEASE:
            case MediaDrm.ErrorCodes.ERROR_LICENSE_REQUEST_REJECTED:
            case MediaDrm.ErrorCodes.ERROR_LICENSE_RESTORE:
            case MediaDrm.ErrorCodes.ERROR_LICENSE_STATE:
            case MediaDrm.ErrorCodes.ERROR_CERTIFICATE_MALFORMED:
                return PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED;
            case MediaDrm.ErrorCodes.ERROR_LICENSE_POLICY:
            case MediaDrm.ErrorCodes.ERROR_INSUFFICIENT_OUTPUT_PROTECTION:
            case MediaDrm.ErrorCodes.ERROR_INSUFFICIENT_SECURITY:
            case MediaDrm.ErrorCodes.ERROR_KEY_EXPIRED:
            case MediaDrm.ErrorCodes.ERROR_KEY_NOT_LOADED:
                return PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION;
            case MediaDrm.ErrorCodes.ERROR_INIT_DATA:
            case MediaDrm.ErrorCodes.ERROR_FRAME_TOO_LARGE:
                return PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR;
            default:
                return PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR;
        }
    }
}
