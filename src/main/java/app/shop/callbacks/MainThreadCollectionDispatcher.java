package app.shop.callbacks;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import s9.BoolCallback;

/**
 * Posts the query result to the main looper. CollectionDispatchTask interprets it there and calls
 * the BoolCallback.
 */
public final class MainThreadCollectionDispatcher implements Function1 {
    public final ca.o_2.ga query;
    public final BoolCallback callback;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ca.o_2.ga query = this.query;
        BoolCallback callback = this.callback;
        ca.b_2 result = (ca.b_2) obj;
        new Handler(Looper.getMainLooper()).post(new CollectionDispatchTask(result, query, callback));
        return Unit.INSTANCE;
    }

    public MainThreadCollectionDispatcher(ca.o_2.ga query, BoolCallback callback) {
        this.query = query;
        this.callback = callback;
    }
}
