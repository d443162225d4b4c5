// Stand-in for ExoPlayer: the player (SimpleExoPlayer) that PlayerBuilder builds; nothing is decoded.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import app.playback2.*;
import source.MediaSource;
import source.ProgressiveMediaSource;
import source.TrackGroupArray;
import trackselection.ExoTrackSelection;
import trackselection.SelectionArray;
import trackselection.TrackSelector;
import trackselection.TrackSelectorResult;
import util.ListenerSet;

/** Plays one media item: the playback loop builds the timeline, queues a period holder and tells the listeners. */
public class w_2 extends i_2 implements Player {

    public static final long TIME_UNSET = -9223372036854775807L;

    public final BaseRenderer[] renderers;
    public final TrackSelector trackSelector;
    public final source.MediaSourceFactory mediaSourceFactory;
    public final com.google.android.exoplayer2.analytics.a_2 analytics;
    public final ExoPlayerImplInternal internal;
    public final MediaSourceList playlist;
    public final MediaPeriodQueue queue;
    public final List<Player.c> listeners = new ArrayList<>();
    public PlayerState state;
    public p_2 mediaItem;

    public w_2(PlayerBuilder builder) {
        builder.built = true;
        renderers = builder.renderersFactoryProvider.get().createRenderers();
        trackSelector = builder.trackSelectorSupplier.get();
        mediaSourceFactory = builder.mediaSourceFactorySupplier.get();
        builder.bandwidthMeterSupplier.get();
        analytics = builder.analyticsCollectorSupplier.get();
        analytics.m = this;
        internal = new ExoPlayerImplInternal(builder.looper, this::onPlaylistUpdate);
        playlist = new MediaSourceList(internal);
        queue = new MediaPeriodQueue(analytics, new Handler(builder.looper));
        int n = renderers.length;
        state = PlayerState.createInitial(
                new TrackSelectorResult(new boolean[n], new ExoTrackSelection[n], TrackGroupArray.EMPTY));
    }

    @Override
    public Timeline H() {
        return state.timeline;
    }

    public void addListener(Player.c listener) {
        listeners.add(listener);
    }

    private void send(ListenerSet.Event event) {
        for (Player.c listener : listeners) {
            event.invoke(listener);
        }
    }

    public void setMediaItem(p_2 item) {
        mediaItem = item;
        MediaSource source = mediaSourceFactory.createMediaSource(item);
        MediaSourceList.MediaSourceHolder holder = new MediaSourceList.MediaSourceHolder(source, item.mediaId);
        playlist.mediaSourceByUid.put(holder.uid, holder);
        playlist.childSources.put(holder, new MediaSourceList.MediaSourceAndListener(source, new PlaybackEventListener(playlist)));
        send(new ScrollCallback(item.mediaMetadata));
    }

    public void prepare() {
        state = state.withPlaybackState(2);
        for (MediaSourceList.MediaSourceAndListener child : playlist.childSources.values()) {
            child.mediaSource.prepareSource(child.caller);
        }
    }

    // Message 22 on the playback thread: the playlist's timeline changed.
    private void onPlaylistUpdate() {
        state = state.withTimeline(new ConcatenatedTimeline(playlist.mediaSourceByUid.values(), null));
        MediaSourceList.MediaSourceHolder source = playlist.mediaSourceByUid.values().iterator().next();
        long durationUs = ((ProgressiveMediaSource.SinglePeriodTimeline) source.getFormat()).durationUs;
        MediaPeriodInfo info = new MediaPeriodInfo(new MediaSource.MediaPeriodId(Pair.create(source.uid, 0)),
                state.positionUs, TIME_UNSET, durationUs, durationUs, false, true, false, true);
        MediaPeriodHolder playing = queue.playing;
        if (playing != null) {
            info = info.withRequestedContentPositionUs(playing.info.requestedContentPositionUs);
            if (!info.equals(playing.info)) {
                playing.info = info;
                playing.applyClipping();
            }
            return;
        }
        playing = new MediaPeriodHolder(renderers, 1_000_000_000_000L, trackSelector, null, playlist, info,
                state.trackSelectorResult);
        playing.trackGroups = playing.mediaPeriod.getTrackGroups();
        playing.prepared = true;
        queue.enqueue(playing);
        state = state.withLoadingPeriodId(info.periodId);
        selectTracks();
        state = state.withLoadingPeriodFinished(playing.isFullyBuffered()).withPlaybackState(3);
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
        } catch (ExoPlaybackException e) {
            state = state.withPlaybackError(e);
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

    public long getDuration() {
        return queue.playing == null || queue.playing.info.durationUs == TIME_UNSET
                ? TIME_UNSET : queue.playing.info.durationUs / 1000;
    }

    public long S() {
        return state.positionUs / 1000;
    }

    public void Y(long positionMs) {
        long position = Math.max(0L, positionMs);
        if (getDuration() != TIME_UNSET) {
            position = Math.min(position, getDuration());
        }
        Player.f_2 old = positionInfo();
        state.positionUs = position * 1000;
        if (queue.playing != null) {
            for (BaseRenderer renderer : renderers) {
                renderer.resetPosition(queue.playing.getRendererOffset() + state.positionUs);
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
        state = state.withPlaybackState(1);
    }
}
