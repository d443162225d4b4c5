// Stand-in for ExoPlayer: MediaCodecUtil, the device's decoders in order of preference.
package com.google.android.exoplayer2.mediacodec;

import android.media.MediaCodecList;

import com.google.android.exoplayer2.Format;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import app.playback.DecoderPriorityComparator;
import app.playback.PlayerCallbacks;
import app.playback.ResultCallback;

/** The device's decoders, best first. */
public final class MediaCodecUtil {

    public static final Pattern a = Pattern.compile("^\\D?(\\d+)$");

    /**
     * Takes no secure or tunneling flags, unlike ExoPlayer's method, which takes both.
     */
    public static List<MediaCodecInfo> getDecoderInfos(String mimeType) {
        List<MediaCodecInfo> decoders = new ArrayList<>();
        for (android.media.MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            for (String type : info.getSupportedTypes()) {
                if (!info.isEncoder() && type.equalsIgnoreCase(mimeType)) {
                    decoders.add(new MediaCodecInfo(info.getName(), type));
                }
            }
        }
        Collections.sort(decoders, new DecoderPriorityComparator(PlayerCallbacks.INSTANCE_CODEC));
        return decoders;
    }

    public static List<MediaCodecInfo> getDecoderInfosSortedByFormatSupport(List<MediaCodecInfo> decoders, Format format) {
        // Sorts the given list in place and returns it, where ExoPlayer returns a sorted copy.
        Collections.sort(decoders, new DecoderPriorityComparator(new ResultCallback(format, 0)));
        return decoders;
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
