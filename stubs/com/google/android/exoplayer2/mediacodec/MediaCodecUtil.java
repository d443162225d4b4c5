// Stand-in for ExoPlayer: MediaCodecUtil's decoder scoring types.
package com.google.android.exoplayer2.mediacodec;

import java.util.regex.Pattern;

/** Decoder lookup helpers. */
public final class MediaCodecUtil {

    public static final Pattern a = Pattern.compile("^\\D?(\\d+)$");

    private MediaCodecUtil() {
    }

    public interface f_2<T> {
        int b(T item);
    }

    public static class DecoderQueryException extends Exception {
        public DecoderQueryException(Throwable cause) {
            super("Failed to query underlying media codecs", cause);
        }
    }
}
