/*
 * Checks player library pieces one at a time: bundle restores through each CREATOR, decoder
 * ordering by format support, and the DRM session's acquire, release, keepalive timeout, key
 * removal and restore, and state errors. It also covers the spherical view's detach and seeking in
 * a FLAC item. record builds a proxy listener that logs each called method's name, and optionally
 * its arguments, into lists that tests compare with expected call sequences. play builds a player
 * whose item uses the test DRM manager's UUID as scheme and an optional key set id, listens to its
 * DRM events, prepares it and drains the main looper.
 */
package app.shop.media;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaDrm;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.ViewGroup;
import app.playback.PlayerBuilder;
import app.selection.SelectorSettings;
import app.shop.AppTest;
import com.google.android.exoplayer2.*;
import com.google.android.exoplayer2.drm.*;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import source.ProgressiveMediaSource;

/** Player library pieces reached through the stand-ins' public entries. */
public class LibraryTest extends AppTest {
    /**
     * JUnit makes a new instance for each test, so events and bundle start empty in every test;
     * media16_notPercentage relies on that empty bundle.
     */
    private final List<String> events = new ArrayList<>();
    private final Bundle bundle = new Bundle();
    /**
     * A manager with a random UUID, which play copies into the item's DRM scheme.
     */
    private final DefaultDrmSessionManager drm = new DefaultDrmSessionManager(UUID.randomUUID());
    private final DrmSessionEventListener.EventDispatcher dispatcher = new DrmSessionEventListener.EventDispatcher(0, null);

    static <T> T record(Class<T> type, List<String> events) {
        return record(type, events, new ArrayList<>());
    }

    /** Also keeps each call's arguments (null for none) in args. */
    static <T> T record(Class<T> type, List<String> events, List<Object[]> args) {
        // Every call returns null, so the recorded interface's called methods must return void or
        // a reference type; a primitive result would throw NullPointerException.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            events.add(m.getName());
            args.add(a);
            return null;
        }));
    }

    private SimpleExoPlayer player(MediaItem item) {
        SimpleExoPlayer player = new SimpleExoPlayer(new PlayerBuilder(RuntimeEnvironment.getApplication()));
        player.setMediaItem(item);
        return player;
    }

    /**
     * keys is null for a new session, while media46 passes a one-byte key set id to check that
     * keys are restored.
     */
    private SimpleExoPlayer play(byte[] keys) {
        MediaItem item = new MediaItem("v");
        item.drmScheme = drm.uuid;
        item.keySetId = keys;
        SimpleExoPlayer player = player(item);
        player.drmEvents.addEventListener(new Handler(getMainLooper()), record(DrmSessionEventListener.class, events));
        player.prepare();
        shadowOf(getMainLooper()).idle();
        return player;
    }

    @Test
    public void media14_selectorSettings() {
        // Each test puts only the bundle keys it checks; the restore fills the rest with defaults,
        // seen below as mediaItemIndex -1 and pitch 1.
        bundle.putInt("6", 1280);
        assertEquals(1280, SelectorSettings.CREATOR.fromBundle(bundle).maxVideoWidth);
    }

    @Test
    public void media15_playbackException() {
        bundle.putInt("0", 6005);
        assertEquals(6005, PlaybackException.CREATOR.fromBundle(bundle).errorCode);
    }

    @Test
    public void media16_rating() {
        bundle.putInt("0", 1);
        bundle.putFloat("1", 50f);
        assertEquals(50f, PercentageRating.CREATOR.fromBundle(bundle).percent, 0);
    }

    @Test(expected = IllegalArgumentException.class)
    public void media16_notPercentage() {
        // The empty bundle carries none of the values, so the restore must throw
        // IllegalArgumentException.
        PercentageRating.CREATOR.fromBundle(bundle);
    }

    @Test
    public void media17_positionInfo() {
        bundle.putLong("3", 5000L);
        Player.f_2 position = Player.f_2.CREATOR.fromBundle(bundle);
        assertEquals(5000L, position.positionMs);
        assertEquals(-1, position.mediaItemIndex);
    }

    @Test
    public void media18_parameters() {
        bundle.putFloat("0", 2f);
        PlaybackParameters parameters = PlaybackParameters.CREATOR.fromBundle(bundle);
        assertEquals(2f, parameters.speed, 0);
        assertEquals(1f, parameters.pitch, 0);
    }

    @Test
    public void media34_supportingDecoderFirst() {
        // Only b supports the requested avc format, so it must be sorted first although it comes
        // second in the list.
        assertEquals("b", MediaCodecUtil.getDecoderInfosSortedByFormatSupport(
                Arrays.asList(new MediaCodecInfo("a", "video/hevc"), new MediaCodecInfo("b", "video/avc")), new Format("video/avc")).get(0).a);
    }

    @Test
    public void media37_preacquire() {
        SimpleExoPlayer player = play(null);
        assertTrue(player.drm.n.contains(player.drmSession));
        assertEquals(List.of("W"), events);
        assertEquals(drm.uuid, ((DefaultDrmSession) player.drmSession.h).cryptoConfig.uuid);
    }

    @Test
    public void media38_39_releaseThenKeepaliveTimeout() {
        SimpleExoPlayer player = play(null);
        player.release();
        shadowOf(getMainLooper()).idle();
        // After release player.drm.n is empty while one session stays in sessions; five minutes of
        // main-looper time must then empty sessions.
        assertTrue(player.drm.n.isEmpty() && player.drm.sessions.size() == 1);
        assertEquals(List.of("W", "h0"), events);
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMinutes(5));
        assertTrue(player.drm.sessions.isEmpty());
    }

    @Test
    public void media45_keysRemoved() {
        // After setMode with 3 and a one-byte key set, the call below must send exactly one K
        // event to the dispatcher's listener.
        drm.setMode(3, new byte[1]);
        dispatcher.addEventListener(new Handler(getMainLooper()), record(DrmSessionEventListener.class, events));
        drm.d(getMainLooper(), dispatcher, null, false);
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("K"), events);
    }

    @Test
    public void media46_keysRestored() {
        play(new byte[1]);
        assertEquals(List.of("x"), events);
    }

    @Test
    public void media41_stateError() {
        DefaultDrmSession session = (DefaultDrmSession) play(null).drmSession.h;
        // A MediaDrmStateException passed to onError must reach listeners as
        // onDrmSessionManagerError and leave the session's error code at 6005.
        session.onError(new MediaDrm.MediaDrmStateException(2, null));
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("W", "onDrmSessionManagerError"), events);
        assertEquals(6005, session.error.errorCode);
    }

    @Test
    public void media36_sphericalViewDetached() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SphericalGLSurfaceView view = new SphericalGLSurfaceView(activity);
        // A real surface and texture are set before attaching, and a recording b_2 listener is
        // added. Removing the view from its parent must then record one l call and leave n null.
        view.n = new Surface(view.m = new SurfaceTexture(0));
        view.a.add(record(SphericalGLSurfaceView.b_2.class, events));
        activity.setContentView(view);
        ((ViewGroup) view.getParent()).removeView(view);
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("l"), events);
        assertNull(view.n);
    }

    @Test
    public void media48_flacSeek() {
        SimpleExoPlayer player = player(new MediaItem("a.flac"));
        player.Y(1000);
        assertEquals(44100, ((ProgressiveMediaSource) player.playlist.mediaSourceByUid.get("a.flac").mediaSource).seeker.targetTime);
    }
}
