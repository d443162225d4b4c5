package app.shop.callbacks;

import io.swagger.client.ApiException;
import io.swagger.client.model.CustomerInfoRequestDto;

/** Logs a failed customer-info submit, then reports false with the message. */
public final class CustomerInfoFailureTask implements Runnable {
    public final CustomerInfoRequestDto request;
    public final ApiException error;
    public final String tag;
    public final ResultCallback callback;

    public CustomerInfoFailureTask(CustomerInfoRequestDto request, ApiException error, String tag, ResultCallback callback) {
        this.request = request;
        this.error = error;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void run() {
        ErrorLogger.logApiError(request, error, "Vendora", "/api/customer/info", tag);
        callback.onResult(false, error.getMessage());
    }
}
