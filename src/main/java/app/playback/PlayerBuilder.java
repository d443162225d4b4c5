/*
 * Holds default player settings and component factories. The factories are Suppliers, so
 * components are built only when a supplier's get is called.
 */
package app.playback;

import android.content.Context;
import android.os.Looper;

import com.google.android.exoplayer2.DefaultLivePlaybackSpeedControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.LivePlaybackSpeedControl;

import audio.AudioAttributes;
import com.google.common.base.Supplier;
import source.MediaSourceFactory;
import trackselection.DefaultTrackSelector;
import trackselection.TrackSelector;
import upstream.BandwidthMeter;
import util.Clock;
import util.Util;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;

public final class PlayerBuilder {
	public final Context context;
	public Supplier<RenderersFactory> renderersFactoryProvider;
	public Supplier<MediaSourceFactory> mediaSourceFactorySupplier;
	public Supplier<TrackSelector> trackSelectorSupplier;
	public Supplier<BandwidthMeter> bandwidthMeterSupplier;
	public Supplier<AnalyticsCollector> analyticsCollectorSupplier;
	public Looper looper;
	public AudioAttributes audioAttributes;
	public int videoScalingMode;
	public boolean useLazyPreparation;
	public SeekParameters seekParameters;
	public long seekBackIncrementMs;
	public long seekForwardIncrementMs;
	public LivePlaybackSpeedControl livePlaybackSpeedControl;
	public Clock clock;
	public long releaseTimeoutMs;
	public long detachSurfaceTimeoutMs;
	public boolean built;

	public PlayerBuilder(Context context) {
		Supplier renderersFactorySupplier = () -> new DefaultRenderersFactory(context);
		MediaSourceFactorySupplier mediaSourceFactory = new MediaSourceFactorySupplier(context);
		Supplier trackSelector = () -> new DefaultTrackSelector(context);
		BandwidthMeterSupplier bandwidthMeter = new BandwidthMeterSupplier(context);
		this.context = context;
		this.renderersFactoryProvider = renderersFactorySupplier;
		this.mediaSourceFactorySupplier = mediaSourceFactory;
		this.trackSelectorSupplier = trackSelector;
		this.bandwidthMeterSupplier = bandwidthMeter;
		// Receives this builder, so it can read the other settings when it is called.
		analyticsCollectorSupplier = new AnalyticsCollectorSupplier(this);
		// Uses the calling thread's looper, or the main looper when the thread has none.
		looper = Util.getCurrentOrMainLooper();
		audioAttributes = AudioAttributes.DEFAULT;
		videoScalingMode = 1;
		useLazyPreparation = true;
		seekParameters = SeekParameters.DEFAULT;
		// Seeks jump 5,000 ms back and 15,000 ms forward.
		seekBackIncrementMs = 5000L;
		seekForwardIncrementMs = 15000L;
		// Converted to microseconds: 20 ms becomes 20,000 us and 500 ms becomes 500,000 us.
		long offsetIncrementUs = Util.msToUs(20L);
		long minOffsetErrorUs = Util.msToUs(500L);
		// Live speed adjustments stay between 0.97x and 1.03x.
		livePlaybackSpeedControl = new DefaultLivePlaybackSpeedControl(0.97F, 1.03F, 1000L, 1e-07F, offsetIncrementUs,
				minOffsetErrorUs, 0.999F, null);
		clock = Clock.DEFAULT;
		// Release waits up to 500 ms and surface detach up to 2,000 ms.
		releaseTimeoutMs = 500L;
		detachSurfaceTimeoutMs = 2000L;
	}
}
