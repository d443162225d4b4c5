package app.tasks;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.mediacodec.c;
import com.google.android.exoplayer2.mediacodec.f_2;

/**
 * Video output of a tunneled playback: the codec renders frames itself and reports each one back.
 */
public final class VideoRenderer {
    /** Presentation time the codec reports for the end of a tunneled stream. */
    public static final long TUNNELING_EOS_PRESENTATION_TIME_US = Long.MAX_VALUE;

    /** The codec currently rendering, or null when none is configured. */
    @Nullable public f_2 codec;
    public long lastRenderedFrameTimeUs = Long.MIN_VALUE;
    public int renderedFrameCount;
    public boolean endOfStreamRendered;

    /** Frame-rendered callback registered with the codec. */
    public final class FrameCallback implements c.c_2 {
        /**
         * Marks the frame as rendered. Reports from a codec that is no longer this renderer's are
         * stale and ignored.
         */
        public void handleFrameRendered(f_2 codecAdapter, long presentationTimeUs, long nanoTime) {
            if (codecAdapter != codec) {
                return;
            }
            if (presentationTimeUs == TUNNELING_EOS_PRESENTATION_TIME_US) {
                endOfStreamRendered = true;
            } else {
                lastRenderedFrameTimeUs = presentationTimeUs;
                renderedFrameCount++;
            }
        }
    }
}
