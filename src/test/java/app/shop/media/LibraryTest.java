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
import app.callbacks.*;
import app.handlers.ServiceRegistrar;
import app.playback.BatchInputBuffer;
import app.playback.FrameRenderedListener;
import app.playback2.MediaPositionAdapter;
import app.selection.SelectorSettings;
import app.shop.AppTest;
import app.tasks.VideoRenderer;
import com.google.android.exoplayer2.*;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.drm.*;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.mediacodec.d_2;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import extractor.FlacStreamMetadata;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Player library pieces reached through the stand-ins' public entries. */
public class LibraryTest extends AppTest {
    private final List<String> events = new ArrayList<>();
    private final Bundle bundle = new Bundle();
    private final DefaultDrmSessionManager drm = new DefaultDrmSessionManager(UUID.randomUUID());
    private final b_2.a_2 dispatcher = new b_2.a_2(0, null);
    private final DefaultDrmSessionManager.d_2 reference = new DefaultDrmSessionManager.d_2(drm, dispatcher);

    static <T> T record(Class<T> type, List<String> events) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            events.add(m.getName());
            return null;
        }));
    }

    private void preacquire(int prepares) {
        drm.p = prepares;
        drm.t = getMainLooper();
        dispatcher.addEventListener(new Handler(drm.t), record(b_2.class, events));
        new ActionRunnable(reference, new l_2("video/avc"), 0).run();
        shadowOf(drm.t).idle();
    }

    @Test
    public void media14_selectorSettings() {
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
        t_2 parameters = t_2.CREATOR.fromBundle(bundle);
        assertEquals(2f, parameters.speed, 0);
        assertEquals(1f, parameters.pitch, 0);
    }

    @Test
    public void media34_supportingDecoderFirst() {
        assertEquals("b", MediaCodecUtil.getDecoderInfosSortedByFormatSupport(
                Arrays.asList(new d_2("a", "video/hevc"), new d_2("b", "video/avc")), new l_2("video/avc")).get(0).a);
    }

    @Test
    public void media37_preacquire() {
        preacquire(1);
        assertTrue(drm.n.contains(reference));
        assertEquals(List.of("W"), events);
        assertEquals(drm.uuid, ((DefaultDrmSession) reference.h).cryptoConfig.uuid);
    }

    @Test
    public void media37_notPrepared() {
        preacquire(0);
        assertNull(reference.h);
    }

    @Test
    public void media38_release() {
        preacquire(1);
        new TaskDispatcher(reference, 0).run();
        new TaskDispatcher(reference, 0).run();
        shadowOf(drm.t).idle();
        assertTrue(drm.n.isEmpty() && drm.sessions.isEmpty());
        assertEquals(List.of("W", "h0"), events);
    }

    @Test
    public void media39_keepaliveTimeout() {
        preacquire(1);
        new UiRunnable(reference.h, 0).run();
        assertTrue(drm.sessions.isEmpty());
    }

    @Test
    public void media45_keysRemoved() {
        new MultiTaskRunnable(dispatcher, record(b_2.class, events), 0).run();
        assertEquals(List.of("K"), events);
    }

    @Test
    public void media46_keysRestored() {
        new ProviderRunnable(dispatcher, record(b_2.class, events), 0).run();
        assertEquals(List.of("x"), events);
    }

    private PlaybackException drmError(Exception e) {
        preacquire(1);
        ((DefaultDrmSession) reference.h).onError(e);
        shadowOf(drm.t).idle();
        assertEquals(List.of("W", "onDrmSessionManagerError"), events);
        return ((DefaultDrmSession) reference.h).error;
    }

    @Test
    public void media41_stateError() {
        assertEquals(6005, drmError(new MediaDrm.MediaDrmStateException(2, null)).errorCode);
    }

    @Test
    public void media41_otherError() {
        assertEquals(6006, drmError(new IllegalStateException()).errorCode);
    }

    @Test
    public void media29_batch() {
        BatchInputBuffer batch = new BatchInputBuffer();
        DecoderInputBuffer sample = new DecoderInputBuffer(1);
        sample.i = ByteBuffer.wrap(new byte[10]);
        sample.k = 7;
        sample.a = 1;
        assertTrue(batch.tryAppend(sample));
        sample.a = Integer.MIN_VALUE;
        assertFalse(batch.tryAppend(sample));
        assertEquals(7, batch.k);
        assertEquals(10, batch.i.position());
        assertTrue(batch.o());
        batch.p();
        assertFalse(batch.hasPendingData());
    }

    @Test
    public void media35_frameRendered() {
        VideoRenderer renderer = new VideoRenderer();
        renderer.codec = new com.google.android.exoplayer2.mediacodec.f_2() { };
        new FrameRenderedListener(renderer.codec, renderer.new FrameCallback()).onFrameRendered(null, 5, 0);
        assertEquals(5, renderer.lastRenderedFrameTimeUs);
    }

    @Test
    public void media36_sphericalViewDetached() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SphericalGLSurfaceView view = new SphericalGLSurfaceView(activity);
        view.n = new Surface(view.m = new SurfaceTexture(0));
        view.a.add(record(SphericalGLSurfaceView.b_2.class, events));
        activity.setContentView(view);
        ((ViewGroup) view.getParent()).removeView(view);
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("l"), events);
        assertNull(view.n);
    }

    @Test
    public void media47_trackKept() {
        Track track = new Track();
        assertSame(track, ServiceRegistrar.EXTRACTOR_INSTANCE.apply(track));
    }

    @Test
    public void media48_flacSample() {
        assertEquals(44100, new MediaPositionAdapter(new FlacStreamMetadata(44100, 0)).timeUsToTargetTime(1_000_000));
    }
}
