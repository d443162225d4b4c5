// Stand-in for Firebase components (OptionalProvider's empty provider): the sentinel of a provider with no value yet.
package app.components;

import app.inject.FutureValue;

/**
 * The shared "not provided yet" value.
 */
public final class ProviderState {

    /** Yields null until a real provider replaces it. */
    public static final FutureValue<Object> UNSET = () -> null;

    private ProviderState() {
    }
}
