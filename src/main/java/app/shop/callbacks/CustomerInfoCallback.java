/*
 * ApiCallback for a customer-info request that moves both outcomes to the main looper. Failure
 * posts a CustomerInfoFailureTask carrying the request data, exception, tag and callback. Success
 * posts a ConfirmRunnable for the callback, and progress events do nothing.
 */
package app.shop.callbacks;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.CustomerInfoRequestDto;

import java.util.Map;
import app.callback.ConfirmRunnable;

public class CustomerInfoCallback implements ApiCallback {
    public final CustomerInfoRequestDto customerInfo;
    public final String tag;
    public final ResultCallback callback;

    public CustomerInfoCallback(CustomerInfoRequestDto customerInfo, String tag, ResultCallback callback) {
        this.customerInfo = customerInfo;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException exception, int statusCode, Map map) {
        // Posting makes the failure task run on the main thread, whichever thread calls onFailure.
        new Handler(Looper.getMainLooper()).post(new CustomerInfoFailureTask(customerInfo, exception, tag, callback));
    }

    @Override
    public void onSuccess(Object result, int i, Map map) {
        final Void voidResult = (Void)result;
        new Handler(Looper.getMainLooper()).post(new ConfirmRunnable(callback, 4));
    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

    }
}
