// Stand-in for Firebase components (OptionalProvider): a dependency whose provider is supplied once, later.
package app.components;

import app.inject.FutureValue;
import app.playback.PlaybackSource;

public final class Provider implements FutureValue<Object> {

    public volatile FutureValue delegate = ProviderState.UNSET;
    public PlaybackSource handler;

    public Provider(PlaybackSource handler) {
        this.handler = handler;
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
