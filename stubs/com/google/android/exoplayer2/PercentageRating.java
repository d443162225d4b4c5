// Stand-in for ExoPlayer: PercentageRating, a rating given as a percentage.
package com.google.android.exoplayer2;

import util.Assertions;

/** A rating from 0 to 100 percent, or an unset rating. */
public final class PercentageRating implements Bundleable {

    public static final int h = 1;
    public static final Bundleable.Creator<PercentageRating> CREATOR = app.playback.MultiParserFactory.FIRST;

    public final float percent;

    public PercentageRating() {
        percent = -1f;
    }

    public PercentageRating(float percent) {
        Assertions.checkArgument(percent >= 0f && percent <= 100f);
        this.percent = percent;
    }
}
