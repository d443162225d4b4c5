package app.tasks;

import app.shop.callbacks.BooleanResultCallback;

import storefront.CallResult;

/** UI-thread report of a discount answer with GraphQL errors (kind 3): false and the first message. */
public final class ApplyDiscountTask implements Runnable {
    public final BooleanResultCallback callback;
    public final CallResult result;

    public ApplyDiscountTask(BooleanResultCallback callback, CallResult result, int kind) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onResult(false, ((CallResult.Success) result).response.errors.get(0).message);
    }
}
