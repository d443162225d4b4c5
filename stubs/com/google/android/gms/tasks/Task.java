// Stand-in for Play services tasks (Task): a finished asynchronous result, either a value or an exception.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * A task that has already finished; make one with {@link Tasks}.
 */
public final class Task<T> {

    private final T result;
    private final Exception exception;

    Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** The result; the failure itself when it is an X, else wrapped in a RuntimeException. */
    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        if (exception == null) {
            return result;
        }
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        throw new RuntimeException(exception);
    }

    /** Runs the listener on the executor when the task succeeded; nothing when it failed. */
    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        if (exception == null) {
            executor.execute(() -> listener.onSuccess(result));
        }
        return this;
    }
}
