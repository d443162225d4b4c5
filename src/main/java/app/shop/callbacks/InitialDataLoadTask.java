/*
 * Failure handler for the initial-data request that falls back to a JSON copy kept in the owner's
 * preferences. If there is no copy, or parsing or applying it throws, the owner's error listener
 * (when set) gets the error, the status code and an InitialDataRetryRunnable. With a usable copy,
 * the event is logged and the parsed config is applied through owner.applyInitialData.
 */
package app.shop.callbacks;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.swagger.client.ApiException;
import io.swagger.client.model.InitialDataConfigDto;

import shared.ApiErrorListener;
import shared.EventLogger;

public final class InitialDataLoadTask implements Runnable {

    public final ReviewSortRepository owner;
    public final ApiException error;
    public final int code;

    public InitialDataLoadTask(ReviewSortRepository owner, ApiException error, int code) {
        this.owner = owner;
        this.error = error;
        this.code = code;
    }

    @Override
    public final void run() {
        ReviewSortRepository owner = this.owner;
        ApiException error = this.error;
        int code = this.code;

        Gson gson;
        InitialDataConfigDto initialConfig;
        // Fall back to the cached initial data when the request failed
        String initialJson =
                owner.preferences.getString("initialDataJson", null);
        // A missing key returns the null default, and isEmpty treats that as having no cached
        // copy.
        if (TextUtils.isEmpty(initialJson)) {
            ApiErrorListener listener = owner.errorListener;
            // With no listener registered, the failure ends here with nothing reported.
            if (listener != null)
                listener.onApiError(owner, error, code, new InitialDataRetryRunnable(owner));
            return;
        }
        EventLogger t = EventLogger.getInstance();
        t.log("initialData");
        gson = owner.getGson();
        try {
            initialConfig = gson.fromJson(initialJson, InitialDataConfigDto.class);
            // Exceptions thrown inside applyInitialData are caught as well, so a failed apply also
            // reaches the listener.
            owner.applyInitialData(initialConfig);
        } catch (Exception e) {
            ApiErrorListener listener = owner.errorListener;
            if (listener != null)
                listener.onApiError(owner, error, code, new InitialDataRetryRunnable(owner));
        }
    }
}
