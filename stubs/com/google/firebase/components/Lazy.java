// Stand-in for Firebase components (Lazy): a provider that creates its value once, on first use.
package com.google.firebase.components;

import app.inject.FutureValue;

public final class Lazy<T> implements FutureValue<T> {

    private FutureValue<T> provider;
    private volatile T instance;

    public Lazy(FutureValue<T> provider) {
        this.provider = provider;
    }

    @Override
    public T get() {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = provider.get();
                    instance = result;
                    provider = null;
                }
            }
        }
        return result;
    }
}
