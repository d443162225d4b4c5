/*
 * Forwards every source refresh to the player's internal handler as message 22, ignoring the
 * source and timeline; the refresh listener must be an ExoPlayerImplInternal.
 */
package app.playback;

import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.MediaSourceList;
import com.google.android.exoplayer2.Timeline;

import source.MediaSource;

public final class PlaybackEventListener implements MediaSource.MediaSourceCaller {
	public final MediaSourceList playerHolder;

	public PlaybackEventListener(MediaSourceList playerHolder) {
		this.playerHolder = playerHolder;
	}

	@Override
	public final void onSourceInfoRefreshed(MediaSource mediaSource, Timeline timeline) {
		((ExoPlayerImplInternal) playerHolder.mediaSourceListInfoRefreshListener).handler.sendEmptyMessage(22);
	}
}
