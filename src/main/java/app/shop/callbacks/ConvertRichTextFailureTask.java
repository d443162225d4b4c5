/*
 * Failure path of the rich-text conversion request. run logs the ApiException with the tag, a
 * service label, the endpoint path and the original content, then reports false.
 */
package app.shop.callbacks;

import io.swagger.client.ApiException;

public final class ConvertRichTextFailureTask implements Runnable {

    public final String tag;
    public final ApiException error;
    public final String content;
    public final ResultCallback callback;

    public ConvertRichTextFailureTask(String tag, ApiException error, String content, ResultCallback callback) {
        this.tag = tag;
        this.error = error;
        this.content = content;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String tag = this.tag;
        ApiException error = this.error;
        String content = this.content;
        ResultCallback callback = this.callback;

        ErrorLogger.logApiError(tag, error, "Vendora", "api/config/convert/shopify-pdp-richtext", content);
        // The single result element is the exception message, which Throwable.getMessage may
        // return as null.
        callback.onResult(false, new Object[]{error.getMessage()});
    }
}
