package app.shop.callbacks;

import android.util.Log;

import com.google.gson.Gson;

import io.swagger.client.ApiException;

import storefront.CallResult;

/**
 * Records failed calls for error reporting: the request, what came back, the channel (the service:
 * "Shopify", "Storeline", "Vendora", "Brightcart"), the endpoint and extra context. Nothing is shown
 * to the user.
 */
public final class ErrorLogger {
    private static final String TAG = "RequestError";
    private static final Gson GSON = new Gson();

    private ErrorLogger() {
    }

    /** A storefront GraphQL call that failed or answered with errors. */
    public static void logRequestError(Object request, CallResult result, String channel, String endpoint, String extra) {
        String response;
        if (result instanceof CallResult.Success) {
            response = GSON.toJson(((CallResult.Success) result).response.errors);
        } else if (result instanceof CallResult.Failure) {
            response = String.valueOf(((CallResult.Failure) result).error);
        } else {
            response = "no result";
        }
        log(String.valueOf(request), response, channel, endpoint, extra);
    }

    /** A call to the app's own backend that ended in an ApiException. */
    public static void logApiError(Object request, ApiException error, String channel, String endpoint, String extra) {
        String requestText = request instanceof String ? (String) request : GSON.toJson(request);
        log(requestText, error == null ? "no error" : error.getMessage(), channel, endpoint, extra);
    }

    public static void log(String request, String response, String channel, String endpoint, String extra) {
        StringBuilder line = new StringBuilder();
        line.append(channel).append(' ').append(endpoint)
                .append(" request=").append(request)
                .append(" response=").append(response);
        if (extra != null && !extra.isEmpty()) {
            line.append(" extra=").append(extra);
        }
        Log.w(TAG, line.toString());
    }
}
