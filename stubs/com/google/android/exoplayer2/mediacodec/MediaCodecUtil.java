// Stand-in for ExoPlayer: MediaCodecUtil's decoder scoring types.
package com.google.android.exoplayer2.mediacodec;

import java.util.regex.Pattern;

/** Decoder lookup helpers. */
public final class MediaCodecUtil {

    /** Matches a codec profile string such as "L120" and captures its number. */
    public static final Pattern a = Pattern.compile("^\\D?(\\d+)$");

    private MediaCodecUtil() {
    }

    /** Scores an item; decoders with higher scores are preferred. */
    public interface f_2<T> {
        int b(T item);
    }

    /** The device's codec list could not be queried. */
    public static class DecoderQueryException extends Exception {
        public DecoderQueryException(Throwable cause) {
            super("Failed to query underlying media codecs", cause);
        }
    }
}
