package app.shop.callbacks;

import com.matkit.MatkitApplication;

import app.R;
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
        // A call that got no answer says an error has occurred rather than what the connection threw.
        callback.onResult(false, error.getCode() != 0 ? error.getMessage()
                : MatkitApplication.instance.getString(R.string.ann_error_has_occured));
    }
}
