/*
 * Opens VideoFullscreenActivity on a 60-second video at 20 seconds before each test, with two fake
 * AVC decoders registered, a recording listener on the player and the main looper drained. Tests
 * then click the screen's buttons or call player and source methods. They check positions,
 * recorded listener calls and arguments, the playing period holder's state and the video
 * renderer's codec. holder gives the period being played, which the refresh tests read before and
 * after the source reports a new length.
 */
package app.shop.media;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaFormat;
import app.R;
import app.playback.ConcatenatedTimeline;
import app.playback.MediaPeriodHolder;
import app.playback.MediaPeriodInfo;
import app.shop.AppTest;
import com.google.android.exoplayer2.*;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.matkit.base.activity.VideoFullscreenActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.util.ReflectionHelpers;
import source.ClippingMediaPeriod;
import source.ProgressiveMediaSource;
import trackselection.DefaultTrackSelector;

/** Product video screen: controls, player loop, period queue and codec. */
public class VideoFullscreenTest extends AppTest {
    private final List<String> events = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();
    private ActivityController<VideoFullscreenActivity> screen;
    private SimpleExoPlayer player;
    private MediaCodecVideoRenderer video;
    private ProgressiveMediaSource source;

    @Before
    public void open() {
        // Both fake decoders report AVC at 640x360 with one color format, so the video has
        // decoders to choose from; media4 checks that OMX.google.h264 is chosen.
        for (String name : new String[] {"c2.hw.avc", "OMX.google.h264"}) {
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(
                    MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setColorFormats(new int[] {21})
                            .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 640, 360)).build()).build());
        }
        screen = Robolectric.buildActivity(VideoFullscreenActivity.class, new Intent()
                .putExtra("url", "v.mp4").putExtra("duration", 60000L).putExtra("position", 20000L)).setup();
        player = screen.get().player();
        // Added after setup, so only calls from here on are recorded into events and args.
        player.listeners.add(LibraryTest.record(Player.c.class, events, args));
        shadowOf(getMainLooper()).idle();
        video = (MediaCodecVideoRenderer) player.renderers[0];
        source = (ProgressiveMediaSource) player.playlist.mediaSourceByUid.get("v.mp4").mediaSource;
    }

    /**
     * Idles the main looper after each click so the work the click posted finishes before the
     * checks.
     */
    private void click(int id) {
        screen.get().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private MediaPeriodHolder holder() {
        return player.queue.playing;
    }

    @Test
    public void media1_controllerRewind() {
        // Rewind steps back ten seconds: from 20000 ms to 10000.
        click(R.id.controlRewindButton);
        assertEquals(10000, player.S());
    }

    @Test
    public void media2_31_forwardRestartsCodec() {
        // Forward adds ten seconds, 20000 to 30000; the seek must leave the video codec with no
        // pending flush and with input buffers available again.
        click(R.id.forwardButton);
        assertEquals(30000, player.S());
        assertEquals(List.of("i", "f", "p"), events);
        // Renderer time is media time plus 1_000_000_000_000 µs, so 30 s gives 1_000_030_000_000
        // and the opening 20 s gives 1_000_020_000_000.
        assertEquals(1_000_030_000_000L, video.positionUs);
        assertEquals(0, video.callback.pendingFlushCount);
        assertFalse(video.callback.availableInputBuffers.isEmpty());
    }

    @Test
    public void media3_rewind() {
        click(R.id.rewindButton);
        assertEquals(10000, player.S());
    }

    @Test
    public void media10_pause() {
        // The button shows what a tap does.
        android.widget.ImageButton button = screen.get().findViewById(R.id.playButton);
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(button.getDrawable()).getCreatedFromResId());
        click(R.id.playButton);
        assertFalse(player.state.playWhenReady);
        assertEquals(android.R.drawable.ic_media_play, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals(List.of("g"), events);
        assertEquals(1, args.get(0)[0]);
    }

    @Test
    public void media6_speed() {
        PlaybackParameters speed = new PlaybackParameters(2f, 1f);
        player.setPlaybackParameters(speed);
        // Setting the speed must notify listeners in the order d0, Z, m with the parameters object
        // as first argument, and pass speed 2 to the track selection.
        assertEquals(List.of("d0", "Z", "m"), events);
        assertSame(speed, args.get(0)[0]);
        assertEquals(2f, ((DefaultTrackSelector.GroupSelection) holder().trackSelectorResult.selections[0]).playbackSpeed, 0);
    }

    @Test
    public void media7_playlistMetadata() {
        MediaMetadata metadata = new MediaMetadata();
        player.setPlaylistMetadata(metadata);
        assertEquals(List.of("r"), events);
        assertSame(metadata, args.get(0)[0]);
    }

    @Test
    public void media24_lengthRefreshed() {
        // A refresh to 90 s must extend the clipping period's end and record a z call with the
        // item's metadata; a refresh to the same 60 s keeps the same period info object.
        source.onSourceInfoRefreshed(90_000_000L);
        shadowOf(getMainLooper()).idle();
        assertEquals(90_000_000L, ((ClippingMediaPeriod) holder().mediaPeriod).endUs);
        assertEquals(2, player.internal.playlistUpdateRequests);
        assertEquals(List.of("z"), events);
        assertSame(((MediaItem) ReflectionHelpers.getField(player, "item")).mediaMetadata, args.get(0)[0]);
    }

    @Test
    public void media25_sameLengthKeepsInfo() {
        MediaPeriodInfo info = holder().info;
        source.onSourceInfoRefreshed(60_000_000L);
        shadowOf(getMainLooper()).idle();
        assertSame(info, holder().info);
        assertEquals(2, player.internal.playlistUpdateRequests);
    }

    @Test
    public void media4_19_32_33_opened() {
        assertTrue(player.trackSelector instanceof DefaultTrackSelector);
        assertSame(player, player.analytics.m);
        // The casts in this file take the first renderer as video and the second as audio.
        assertEquals(3, player.renderers.length);
        assertEquals("OMX.google.h264", video.codec.getName());
        assertEquals(60_000_000L, ((ClippingMediaPeriod) holder().mediaPeriod).endUs);
                // The period is fully buffered at open, so the buffered position equals its 60 s
                // end.
                assertTrue(player.playlist.enabledMediaSourceHolders.size() == 1 && holder().hasEnabledTracks && holder().isFullyBuffered());
        assertNotNull(holder().streams[2]);
        assertEquals(1_000_020_000_000L, video.positionUs);
        assertEquals(60_000_000L, player.state.bufferedPositionUs);
        assertEquals(1, ((ConcatenatedTimeline) player.H()).windowCount);
        assertEquals(1, holder().trackGroups.getTrackType(1));
        assertEquals(holder().info.periodId, player.analytics.j.e);
        MediaCodecAudioRenderer audio = (MediaCodecAudioRenderer) player.renderers[1];
        assertTrue(audio.batchesOutput == 13 && !audio.batch.hasPendingData());
    }

    @Test
    public void media23_close() {
        click(R.id.forwardButton);
        // Closing after a seek must empty the playlist's source maps and leave the codec callback
        // with no internal exception.
        screen.pause().stop().destroy();
        shadowOf(getMainLooper()).idle();
        assertTrue(player.playlist.mediaSourceByMediaPeriod.isEmpty() && player.playlist.enabledMediaSourceHolders.isEmpty());
        assertNull(video.callback.internalException);
    }

    @Test
    public void media35_frameRendered() {
        // The codec's frame-rendered listener is read by reflection and called with time 5, which
        // the video renderer must record as its last rendered frame time.
        ReflectionHelpers.<MediaCodec.OnFrameRenderedListener>getField(video.codec, "mOnFrameRenderedListener").onFrameRendered(video.codec, 5, 0);
        assertEquals(5, video.output.lastRenderedFrameTimeUs);
    }
}
