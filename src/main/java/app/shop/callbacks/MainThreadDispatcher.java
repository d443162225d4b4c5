package app.shop.callbacks;

import app.handlers.DispatchRunnable;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Moves handling of the mutation result onto the main looper. DispatchRunnable does all
 * interpretation, so invoke may be called from any thread.
 */
public final class MainThreadDispatcher implements Function1 {
    public final ca.o_2.w7_2 mutation;
    public final ResultCallback callback;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ca.o_2.w7_2 mutation = this.mutation;
        ResultCallback callback = this.callback;
        ca.b_2 result = (ca.b_2) obj;
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(result, mutation, callback, 1));
        return Unit.INSTANCE;
    }

    public MainThreadDispatcher(ca.o_2.w7_2 mutation, ResultCallback callback) {
        this.mutation = mutation;
        this.callback = callback;
    }
}
