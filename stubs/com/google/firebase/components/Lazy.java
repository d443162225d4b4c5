// Stand-in for Firebase components (Lazy): a provider that creates its value once, on first use.
package com.google.firebase.components;

import app.inject.FutureValue;

public final class Lazy<T> implements FutureValue<T> {

    private FutureValue<T> provider;
    private T instance;

    public Lazy(FutureValue<T> provider) {
        this.provider = provider;
    }

    @Override
    public synchronized T get() {
        if (provider != null) {
            instance = provider.get();
            provider = null;
        }
        return instance;
    }
}
