// Stand-in for Firebase components (OptionalProvider): a dependency whose provider is supplied once, later.
package app.components;

import app.inject.FutureValue;
import app.playback2.PlaybackSource;

/**
 * Starts with the UNSET provider; MultiTaskRunnable kind 1 sets the real one once and detaches the
 * waiting handler.
 */
public final class Provider implements FutureValue<Object> {

    public volatile FutureValue delegate = ProviderState.UNSET;
    public PlaybackSource handler;

    public Provider(PlaybackSource handler) {
        this.handler = handler;
    }

    /** The supplied provider's value, or null while none is set. */
    @Override
    public Object get() {
        return delegate.get();
    }
}
