// Stand-in for ExoPlayer: Timeline, the windows and periods a player can play.
package com.google.android.exoplayer2;

/** The playlist structure as counts of windows and periods; subclasses give the counts. */
public abstract class Timeline {

    public static final Timeline a = new Timeline() {
        @Override
        public int q() {
            return 0;
        }

        @Override
        public int j() {
            return 0;
        }
    };

    public abstract int q();

    public abstract int j();
}
