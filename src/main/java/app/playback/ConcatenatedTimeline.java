/*
 * Concatenates the timelines held by a collection. For each one it records its starting window and
 * period offsets as running sums, and it maps each uid back to its position. The two totals are
 * returned by the q and j overrides.
 */
package app.playback;

import java.util.Collection;
import java.util.HashMap;

import source.Shuffler;
import com.google.android.exoplayer2.AbstractConcatenatedTimeline;

public final class ConcatenatedTimeline extends AbstractConcatenatedTimeline {

    public final int windowCount;

    public final int periodCount;

    public final int[] firstPeriodIndices;

    public final int[] firstWindowIndices;

    public final com.google.android.exoplayer2.Timeline[] timelines;

    public final Object[] uids;

    public final HashMap<Object, Integer> indicesByUid;

    public ConcatenatedTimeline(Collection<? extends UidFormatHolder> collection, Shuffler shuffler) {
        super(false, shuffler);
        int i = 0;
        int size = collection.size();
        this.firstPeriodIndices = new int[size];
        this.firstWindowIndices = new int[size];
        this.timelines = new com.google.android.exoplayer2.Timeline[size];
        this.uids = new Object[size];
        this.indicesByUid = new HashMap<>();
        int periodIndex = 0;
        int index = 0;
        // The collection's iteration order fixes each timeline's index. Example: q counts 2, 1, 3
        // and j counts 1, 4, 2 give firstWindowIndices 0, 2, 3 with windowCount 6, and
        // firstPeriodIndices 0, 1, 5 with periodCount 7. An empty collection leaves both totals at
        // 0.
        for (UidFormatHolder uidFormatHolder : collection) {
            this.timelines[index] = uidFormatHolder.getFormat();
            this.firstWindowIndices[index] = i;
            this.firstPeriodIndices[index] = periodIndex;
            i += this.timelines[index].q();
            periodIndex += this.timelines[index].j();
            this.uids[index] = uidFormatHolder.getUid();
            // A repeated uid overwrites the earlier entry, so the map keeps the last index for
            // that uid.
            this.indicesByUid.put(this.uids[index], Integer.valueOf(index));
            index++;
        }
        this.windowCount = i;
        this.periodCount = periodIndex;
    }

    @Override
    public int j() {
        return this.periodCount;
    }

    @Override
    public int q() {
        return this.windowCount;
    }
}
