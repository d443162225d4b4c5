// Stand-in for ExoPlayer: the base of timelines joined from child timelines.
package com.google.android.exoplayer2;

import source.Shuffler;

/** Base of a timeline made of child timelines played one after another. */
public abstract class AbstractConcatenatedTimeline extends Timeline {

    public AbstractConcatenatedTimeline(boolean isAtomic, Shuffler shuffleOrder) {
    }
}
