// Stand-in for ExoPlayer: the Player interface, its listener and its position info.
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

import source.TrackGroupArray;
import trackselection.SelectionArray;

/** A media player as its listeners and analytics see it. */
public interface Player {

    Timeline H();

    interface c {
        void d0(PlaybackParameters playbackParameters);

        void r(MediaMetadata playlistMetadata);

        void m(TrackGroupArray tracks);

        void Z(TrackGroupArray trackGroups, SelectionArray trackSelections);

        void g(int playWhenReadyChangeReason);

        void i(int discontinuityReason);

        void f(f_2 oldPosition, f_2 newPosition, int discontinuityReason);

        void p();

        void z(MediaMetadata mediaMetadata);
    }

    final class f_2 implements Bundleable {
        public static final Creator<f_2> CREATOR = app.playback.PlayerBundleAdapter.INSTANCE_1;
        public final int mediaItemIndex;
        public final long positionMs;

        /**
         * ExoPlayer keeps every argument given here, while this stub stores only the media item
         * index and the position and drops the rest.
         */
        public f_2(@Nullable Object windowUid, int mediaItemIndex, @Nullable MediaItem mediaItem,
                @Nullable Object periodUid, int periodIndex, long positionMs, long contentPositionMs,
                int adGroupIndex, int adIndexInAdGroup) {
            this.mediaItemIndex = mediaItemIndex;
            this.positionMs = positionMs;
        }

        public static String a(int field) {
            return Integer.toString(field, Character.MAX_RADIX);
        }
    }
}
