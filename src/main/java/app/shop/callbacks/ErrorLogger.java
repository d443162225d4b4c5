/*
 * Turns a failed call into one warning line and sends an exception with the same details to
 * Bugsnag. Both public entry points turn their input into text and end in log: logRequestError
 * takes storefront call results and logApiError takes exceptions from the generated API client.
 */
package app.shop.callbacks;

import android.util.Log;

import com.bugsnag.android.Bugsnag;
import com.google.gson.Gson;

import app.handlers.AppUtils;
import io.swagger.client.ApiException;

import storefront.CallResult;

/** Records failed calls (request, answer, service, endpoint, context) in the log and in error reporting; nothing is shown. */
public final class ErrorLogger {
    private static final String TAG = "RequestError";
    /**
     * One shared Gson turns request objects and error lists into JSON.
     */
    private static final Gson GSON = new Gson();

    public static void logRequestError(Object request, CallResult result, String channel, String endpoint, String extra) {
        // A Success is logged with its GraphQL errors as JSON, a Failure with its exception text,
        // and anything else, null included, as "no result".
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

    public static void logApiError(Object request, ApiException error, String channel, String endpoint, String extra) {
        // String requests are logged as they are; any other request, null included, is turned into
        // JSON.
        String requestText = request instanceof String ? (String) request : GSON.toJson(request);
        log(requestText, error == null ? "no error" : error.getMessage(), channel, endpoint, extra);
    }

    public static void log(String request, String response, String channel, String endpoint, String extra) {
        StringBuilder line = new StringBuilder();
        AppUtils.appendAll(line, channel, " ", endpoint);
        line.append(" request=").append(request)
                .append(" response=").append(response);
        // extra is added only when it is non-null and non-empty, so calls that pass null leave the
        // line without it.
        if (extra != null && !extra.isEmpty()) {
            line.append(" extra=").append(extra);
        }
        Log.w(TAG, line.toString());
        // The exception exists only to carry the response text as its message;
        // RequestDetailsErrorCallback adds the endpoint, channel, request and extra to the report.
        Bugsnag.notify(new Exception(response),
                new RequestDetailsErrorCallback(endpoint, extra, channel, request, GSON, response, null));
    }
}
