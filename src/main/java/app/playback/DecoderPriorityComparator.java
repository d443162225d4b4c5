/*
 * Orders decoder entries by the score that the supplied sorter gives each one.
 */
package app.playback;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.Comparator;

public final class DecoderPriorityComparator implements Comparator {
    public final MediaCodecUtil.f_2 decoderInfoSorter;

    public DecoderPriorityComparator(MediaCodecUtil.f_2 decoderInfoSorter) {
        this.decoderInfoSorter = decoderInfoSorter;
    }

    // Higher scores sort first.
    @Override
    public final int compare(Object o, Object o2) {
        // For example, if o2 scores 1 and o scores 0, the result is 1 and o2 sorts before o.
        return decoderInfoSorter.b(o2)
                - decoderInfoSorter.b(o);
    }
}
