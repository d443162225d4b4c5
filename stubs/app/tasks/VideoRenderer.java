// Stand-in for the media player library.
package app.tasks;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.mediacodec.c;
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;

/** Video output of a tunneled playback: the codec renders frames itself and reports each one back. */
public final class VideoRenderer {
    public static final long TUNNELING_EOS_PRESENTATION_TIME_US = Long.MAX_VALUE;

    @Nullable public MediaCodecAdapter codec;
    public long lastRenderedFrameTimeUs = Long.MIN_VALUE;

    public final class FrameCallback implements c.c_2 {
        public void handleFrameRendered(MediaCodecAdapter codecAdapter, long presentationTimeUs, long nanoTime) {
            if (codecAdapter == codec && presentationTimeUs != TUNNELING_EOS_PRESENTATION_TIME_US) {
                lastRenderedFrameTimeUs = presentationTimeUs;
            }
        }
    }
}
