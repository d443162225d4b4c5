/*
 * Casts source per interface. timeUsToTargetTime maps microseconds to a FLAC sample number for
 * binary-search seeking. invoke passes the PlayerState's playWhenReadyChangeReason to a Player.c
 * listener.
 */
package app.playback;

import com.google.android.exoplayer2.Player;

import extractor.BinarySearchSeeker;
import extractor.FlacStreamMetadata;
import util.ListenerSet;

public final class MediaPositionAdapter implements ListenerSet.Event, BinarySearchSeeker.SeekTimestampConverter {
	public final Object source;

	public MediaPositionAdapter(Object source) {
		this.source = source;
	}

	@Override
	public long timeUsToTargetTime(long position) {
		return ((FlacStreamMetadata) source).getSampleNumber(position);
	}

	@Override
	public void invoke(Object obj) {
		PlayerState playerState = (PlayerState) source;
		((Player.c) obj).g(playerState.playWhenReadyChangeReason);
	}
}
