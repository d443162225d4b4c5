/*
 * Static helpers for API 21 and up. They recognise a MediaDrm state exception and turn the number
 * at the end of its diagnostic text into an error code, which MediaDrmUtil.toErrorCode then maps.
 */
package app.callbacks;

import android.media.MediaDrm;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Objects;

import app.media.MediaDrmUtil;

@RequiresApi(21)
public final class MediaDrmErrors {
  @DoNotInline
  public static boolean isMediaDrmStateError(@Nullable Throwable throwable) {
    return throwable instanceof MediaDrm.MediaDrmStateException;
  }

  @DoNotInline
  public static int getErrorCode(Throwable throwable) {
    // Callers must check isMediaDrmStateError first, because any other throwable fails this cast.
    MediaDrm.MediaDrmStateException e = (MediaDrm.MediaDrmStateException) throwable;
    String diagnosticInfo = e.getDiagnosticInfo();

    int errorCode = 0;
    if (diagnosticInfo != null) {
      // A limit of -1 keeps trailing empty parts: "x_neg_42" splits into three parts, ends in
      // "neg", "42" and gives -42, while "x_" gives an empty last part that fails parsing.
      String[] errorArgs = diagnosticInfo.split("_", /* limit= */ -1);
      int argsLength = errorArgs.length;
      if (argsLength >= 2) {
        String lastArg = errorArgs[argsLength - 1];
        boolean isNegative = argsLength >= 3 && "neg".equals(errorArgs[argsLength - 2]);
        try {
          errorCode = Integer.parseInt(Objects.requireNonNull(lastArg));
          if (isNegative) {
            errorCode = -errorCode;
          }
        } catch (NumberFormatException e2) {
          // Do nothing.
        }
      }
    }
    // The raw code stays 0 when there is no diagnostic text or no underscore, or when the last
    // part is not an integer.
    return MediaDrmUtil.toErrorCode(errorCode);
  }
}
