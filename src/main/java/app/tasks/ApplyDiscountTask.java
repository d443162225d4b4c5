package app.tasks;

import app.shop.callbacks.BooleanResultCallback;

import storefront.CallResult;

/**
 * UI-thread report of a rejected discount code. Kind 3 (the only one) is a response with GraphQL
 * errors: the callback gets false and the first error's message.
 */
public final class ApplyDiscountTask implements Runnable {
    public final BooleanResultCallback callback;
    public final CallResult result;
    public final int kind;

    public ApplyDiscountTask(BooleanResultCallback callback, CallResult result, int kind) {
        this.callback = callback;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onResult(false, ((CallResult.Success) result).response.errors.get(0).message);
    }
}
