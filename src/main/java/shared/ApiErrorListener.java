package shared;

import app.shop.callbacks.ReviewSortRepository;

import io.swagger.client.ApiException;

/** Shows a failed backend request to the user; retry runs the request again. */
public interface ApiErrorListener {
    void onApiError(ReviewSortRepository repository, ApiException error, int code,
                    androidx.core.view.inputmethod.a_2 retry);
}
