// Stand-in for ExoPlayer: the player (SimpleExoPlayer) that PlayerBuilder builds; nothing is decoded.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import app.playback2.*;
import source.MediaSource;
import source.ProgressiveMediaSource;
import trackselection.*;
import util.ListenerSet;

/** Plays one media item: on each timeline refresh it queues or updates the period holder and tells the listeners. */
public class w_2 extends i_2 implements Player {

    public static final long TIME_UNSET = -9223372036854775807L;

    public final BaseRenderer[] renderers;
    public final TrackSelector trackSelector;
    public final com.google.android.exoplayer2.analytics.a_2 analytics;
    public final ExoPlayerImplInternal internal;
    public final MediaSourceList playlist;
    public final MediaPeriodQueue queue;
    public final List<Player.c> listeners = new ArrayList<>();
    public PlayerState state;
    private final source.MediaSourceFactory sources;
    private p_2 mediaItem;
    private ProgressiveMediaSource source;

    public w_2(PlayerBuilder builder) {
        builder.built = true;
        renderers = builder.renderersFactoryProvider.get().createRenderers();
        trackSelector = builder.trackSelectorSupplier.get();
        sources = builder.mediaSourceFactorySupplier.get();
        builder.bandwidthMeterSupplier.get();
        analytics = builder.analyticsCollectorSupplier.get();
        analytics.m = this;
        internal = new ExoPlayerImplInternal(builder.looper, this::onPlaylistUpdate);
        playlist = new MediaSourceList(internal);
        queue = new MediaPeriodQueue(analytics, new Handler(builder.looper));
        int n = renderers.length;
        state = PlayerState.createInitial(new TrackSelectorResult(new boolean[n], new ExoTrackSelection[n], null));
    }

    @Override
    public Timeline H() {
        return state.timeline;
    }

    private void send(ListenerSet.Event event) {
        for (Player.c listener : listeners) {
            event.invoke(listener);
        }
    }

    public void setMediaItem(p_2 item) {
        mediaItem = item;
        source = sources.createMediaSource(item);
        playlist.mediaSourceByUid.put(item.mediaId, new MediaSourceList.MediaSourceHolder(source, item.mediaId));
    }

    public void prepare() {
        PlaybackEventListener caller = new PlaybackEventListener(playlist);
        playlist.childSources.put(playlist.mediaSourceByUid.get(mediaItem.mediaId),
                new MediaSourceList.MediaSourceAndListener(source, caller));
        source.prepareSource(caller);
    }

    private void onPlaylistUpdate() {
        state = state.withTimeline(new ConcatenatedTimeline(playlist.mediaSourceByUid.values(), null));
        send(new ScrollCallback(mediaItem.mediaMetadata));
        MediaPeriodInfo info = new MediaPeriodInfo(new MediaSource.MediaPeriodId(Pair.create(mediaItem.mediaId, 0)),
                state.positionUs, TIME_UNSET, source.durationUs, source.durationUs, false, true, false, true);
        MediaPeriodHolder playing = queue.playing;
        if (playing == null) {
            playing = new MediaPeriodHolder(renderers, 1_000_000_000_000L, trackSelector, null, playlist, info,
                    state.trackSelectorResult);
            playing.trackGroups = source.getTrackGroups();
            playing.prepared = true;
            queue.enqueue(playing);
            selectTracks();
            state = state.withLoadingPeriodFinished(playing.isFullyBuffered()).withPlaybackState(3);
        } else if (!info.equals(playing.info)) {
            playing.info = info;
            playing.applyClipping();
        }
    }

    private void selectTracks() {
        MediaPeriodHolder playing = queue.playing;
        try {
            TrackSelectorResult result = playing.selectTracks(state.playbackParameters.speed, state.timeline);
            playing.applyTrackSelection(result, state.positionUs, false, new boolean[renderers.length]);
            state = state.withPositions(playing.info.periodId, state.positionUs, TIME_UNSET, state.positionUs, 0,
                    playing.trackGroups, result, state.staticMetadata);
            state.bufferedPositionUs = playing.getNextLoadPositionUs();
            for (int i = 0; i < renderers.length; i++) {
                renderers[i].disable();
                if (playing.streams[i] != null) {
                    renderers[i].enable(new l_2(mediaItem.mimeType), playing.getRendererOffset());
                }
            }
            send(new CallbackRunner(state, new SelectionArray(result.selections), 0));
            send(new CallbackAdapter(state, 0));
        } catch (Exception e) {
            state = state.withPlaybackError(new ExoPlaybackException(e.getMessage(), e, 4001));
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        state = state.withPlayWhenReady(playWhenReady, 1);
        send(new MediaPositionAdapter(state));
    }

    public void setPlaybackParameters(t_2 parameters) {
        state = state.withPlaybackParameters(parameters);
        send(new ActionCallbackAdapter(state));
        if (queue.playing != null) {
            selectTracks();
        }
    }

    public void setPlaylistMetadata(MediaMetadata metadata) {
        B = metadata;
        send(new AddressLoader(this));
    }

    public long S() {
        return state.positionUs / 1000;
    }

    public void Y(long positionMs) {
        Player.f_2 old = positionInfo();
        long positionUs = Math.max(0L, positionMs * 1000);
        state.positionUs = source.durationUs == TIME_UNSET ? positionUs : Math.min(positionUs, source.durationUs);
        if (queue.playing != null) {
            for (BaseRenderer renderer : renderers) {
                renderer.resetPosition(queue.playing.rendererPositionOffset + state.positionUs);
            }
        }
        send(new PlayerCallback(1, old, positionInfo()));
        send(PlayerCommand.PAUSE);
    }

    private Player.f_2 positionInfo() {
        return new Player.f_2(null, 0, mediaItem, state.periodId.periodUid, 0, S(), S(), -1, -1);
    }

    public void release() {
        for (BaseRenderer renderer : renderers) {
            renderer.disable();
        }
        queue.clear();
        internal.handler.removeCallbacksAndMessages(null);
    }
}
