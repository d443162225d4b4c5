// Stand-in for ExoPlayer: PercentageRating, a rating given as a percentage.
package com.google.android.exoplayer2;

import util.Assertions;

/** A rating from 0 to 100 percent, or an unset rating. */
public final class PercentageRating implements Bundleable {

    /** Rating type of percentage ratings, saved under Bundle key "0". */
    public static final int h = 1;

    /** The percentage, or -1 when unset. */
    public final float percent;

    /** An unset rating. */
    public PercentageRating() {
        percent = -1f;
    }

    public PercentageRating(float percent) {
        Assertions.checkArgument(percent >= 0f && percent <= 100f);
        this.percent = percent;
    }
}
