// Stand-in for ExoPlayer: the player (SimpleExoPlayer) that PlayerBuilder builds; nothing is decoded.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import app.playback.*;
import com.google.android.exoplayer2.drm.*;
import source.*;
import trackselection.*;
import util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;

/** Plays one media item: each timeline refresh queues or updates its period holder; listeners hear of each change. */
public class SimpleExoPlayer extends ExoPlayerImpl implements Player {

    public static final long TIME_UNSET = -9223372036854775807L;

    public final BaseRenderer[] renderers;
    public final TrackSelector trackSelector;
    public final MediaSourceFactory sources;
    public final AnalyticsCollector analytics;
    public final ExoPlayerImplInternal internal;
    public final MediaSourceList playlist;
    public final MediaPeriodQueue queue;
    public final List<Player.c> listeners = new ArrayList<>();
    public PlayerState state;
    public final DrmSessionEventListener.EventDispatcher drmEvents = new DrmSessionEventListener.EventDispatcher(0, null);
    public DefaultDrmSessionManager drm;
    public DefaultDrmSessionManager.d_2 drmSession;
    private final Looper looper;
    private MediaItem item;
    private ProgressiveMediaSource source;

    public SimpleExoPlayer(PlayerBuilder builder) {
        builder.built = true;
        looper = builder.looper;
        renderers = builder.renderersFactoryProvider.get().createRenderers();
        trackSelector = builder.trackSelectorSupplier.get();
        sources = builder.mediaSourceFactorySupplier.get();
        // The bandwidth meter is built and then dropped, while ExoPlayer keeps it and hands it to
        // the track selector.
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

    /**
     * Listeners are called at once on the calling thread, while ExoPlayer queues events in a
     * ListenerSet and delivers them on the application looper.
     */
    private void send(ListenerSet.Event event) {
        for (Player.c listener : listeners) {
            event.invoke(listener);
        }
    }

    public void setMediaItem(MediaItem mediaItem) {
        item = mediaItem;
        source = sources.createMediaSource(item);
        playlist.mediaSourceByUid.put(item.mediaId, new MediaSourceList.MediaSourceHolder(source, item.mediaId));
    }

    public void prepare() {
        PlaybackEventListener caller = new PlaybackEventListener(playlist);
        playlist.childSources.put(playlist.mediaSourceByUid.get(item.mediaId),
                new MediaSourceList.MediaSourceAndListener(source, caller));
        source.prepareSource(caller);
        if (item.drmScheme != null) {
            drm = new DefaultDrmSessionManager(item.drmScheme);
            drm.setMode(0, item.keySetId);
            drm.p++;
            drmSession = drm.preacquireSession(looper, drmEvents, new Format(item.mimeType));
        }
    }

    private void onPlaylistUpdate() {
        state = state.withTimeline(new ConcatenatedTimeline(playlist.mediaSourceByUid.values(), null));
        send(new ScrollCallback(item.mediaMetadata));
        MediaPeriodInfo info = new MediaPeriodInfo(new MediaSource.MediaPeriodId(Pair.create(item.mediaId, 0)),
                state.positionUs, TIME_UNSET, source.durationUs, source.durationUs, false, true, false, true);
        MediaPeriodHolder holder = queue.playing;
        if (holder == null) {
            holder = new MediaPeriodHolder(renderers, 1_000_000_000_000L, trackSelector, null, playlist, info,
                    state.trackSelectorResult);
            holder.trackGroups = source.getTrackGroups();
            // The period counts as prepared as soon as it is queued, while ExoPlayer marks it
            // prepared only after the media period reports that it is prepared.
            holder.prepared = true;
            queue.set(holder);
            selectTracks();
            state = state.withLoadingPeriodFinished(holder.isFullyBuffered()).withPlaybackState(3);
        } else if (!info.equals(holder.info)) {
            holder.info = info;
            holder.applyClipping();
        }
    }

    private void selectTracks() {
        MediaPeriodHolder holder = queue.playing;
        try {
            TrackSelectorResult result = holder.selectTracks(state.playbackParameters.speed, state.timeline);
            holder.applyTrackSelection(result, state.positionUs, false, new boolean[renderers.length]);
            state = state.withPositions(holder.info.periodId, state.positionUs, TIME_UNSET, state.positionUs, 0,
                    holder.trackGroups, result, state.staticMetadata);
            state.bufferedPositionUs = holder.getNextLoadPositionUs();
            // Each renderer is enabled and rendered once here, while ExoPlayer renders again and
            // again from the playback thread's work loop.
            for (int i = 0; i < renderers.length; i++) {
                renderers[i].disable();
                if (holder.streams[i] != null) {
                    renderers[i].enable(new Format(item.mimeType), holder.getRendererOffset());
                    renderers[i].stream = holder.streams[i];
                    renderers[i].render(state.positionUs);
                }
            }
            send(new CallbackRunner(state, new SelectionArray(result.selections), 0));
            send(new CallbackAdapter(state, 0));
        } catch (Exception e) {
            state = state.withPlaybackError(new ExoPlaybackException(null, e, 4001));
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        state = state.withPlayWhenReady(playWhenReady, 1);
        send(new MediaPositionAdapter(state));
    }

    public void setPlaybackParameters(PlaybackParameters parameters) {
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
        source.seekToUs(state.positionUs);
        if (queue.playing != null) {
            for (BaseRenderer renderer : renderers) {
                renderer.resetPosition(queue.playing.rendererPositionOffset + state.positionUs);
            }
        }
        send(new PlayerCallback(1, old, positionInfo()));
        send(PlayerCommand.PAUSE);
    }

    private Player.f_2 positionInfo() {
        return new Player.f_2(null, 0, item, state.periodId.periodUid, 0, S(), S(), -1, -1);
    }

    /**
     * ExoPlayer releases on the playback thread and waits for it, while this stub disables the
     * renderers and frees the period on the calling thread.
     */
    public void release() {
        for (BaseRenderer renderer : renderers) {
            renderer.disable();
        }
        if (queue.playing != null) {
            queue.playing.release();
            queue.set(null);
        }
        internal.handler.removeCallbacksAndMessages(null);
        if (drmSession != null) {
            drmSession.release();
        }
    }
}
