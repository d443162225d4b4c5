package shared;

import app.shop.callbacks.ReviewSortRepository;

import io.swagger.client.ApiException;
import app.shop.callbacks.InitialDataRetryRunnable;

/** Shows a failed backend request to the user; retry runs the request again. */
public interface ApiErrorListener {
    void onApiError(ReviewSortRepository repository, ApiException error, int code,
                    InitialDataRetryRunnable retry);
}
