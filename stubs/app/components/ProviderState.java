// Stand-in for Firebase components (OptionalProvider's empty provider): the sentinel of a provider with no value yet.
package app.components;

import app.inject.FutureValue;

public final class ProviderState {

    public static final FutureValue<Object> UNSET = () -> null;

}
