// Stand-in for ExoPlayer: the Player interface, its listener and its position info.
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

import source.TrackGroupArray;
import trackselection.SelectionArray;

/** A media player as its listeners and analytics see it. */
public interface Player {

    /** The current timeline. */
    Timeline H();

    /** Receives the player's events. */
    interface c {
        /** Playback speed or pitch changed. */
        void d0(t_2 playbackParameters);

        /** The playlist metadata changed. */
        void r(MediaMetadata playlistMetadata);

        /** The tracks available and selected changed. */
        void m(TrackGroupArray tracks);

        /** The track groups or the selections made from them changed. */
        void Z(TrackGroupArray trackGroups, SelectionArray trackSelections);

        /** Why play-when-ready last changed. */
        void g(int playWhenReadyChangeReason);

        /** A position discontinuity happened, for the given reason. */
        void i(int discontinuityReason);

        /** A position discontinuity happened, with the positions before and after it. */
        void f(f_2 oldPosition, f_2 newPosition, int discontinuityReason);

        /** Playback was seeked or rendered its first frame. */
        void p();

        /** The metadata of the current media changed. */
        void z(MediaMetadata mediaMetadata);
    }

    /** Where playback is: media item, period and position. */
    final class f_2 implements Bundleable {
        @Nullable public final Object windowUid;
        public final int mediaItemIndex;
        @Nullable public final p_2 mediaItem;
        @Nullable public final Object periodUid;
        public final int periodIndex;
        public final long positionMs;
        public final long contentPositionMs;
        public final int adGroupIndex;
        public final int adIndexInAdGroup;

        public f_2(@Nullable Object windowUid, int mediaItemIndex, @Nullable p_2 mediaItem,
                @Nullable Object periodUid, int periodIndex, long positionMs, long contentPositionMs,
                int adGroupIndex, int adIndexInAdGroup) {
            this.windowUid = windowUid;
            this.mediaItemIndex = mediaItemIndex;
            this.mediaItem = mediaItem;
            this.periodUid = periodUid;
            this.periodIndex = periodIndex;
            this.positionMs = positionMs;
            this.contentPositionMs = contentPositionMs;
            this.adGroupIndex = adGroupIndex;
            this.adIndexInAdGroup = adIndexInAdGroup;
        }

        /** Bundle key of a field: its number in base 36. */
        public static String a(int field) {
            return Integer.toString(field, Character.MAX_RADIX);
        }
    }
}
