/*
 * ApiCallback for converting a product's rich text that relays each outcome to the main looper.
 * Failure posts a ConvertRichTextFailureTask that uses the product id as its log tag and reports
 * false. Success posts a MultiTaskRunnable holding the callback and the PdpRichTextResponseDto.
 */
package app.shop.callbacks;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.PdpRichTextResponseDto;

import java.util.Map;

import app.callbacks.MultiTaskRunnable;

public class PdpRichTextCallback implements ApiCallback {
    public final String productId;
    public final String richText;
    public final ResultCallback callback;

    public PdpRichTextCallback(String productId, String richText, ResultCallback callback) {
        this.productId = productId;
        this.richText = richText;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException exception, int statusCode, Map map) {
        new Handler(Looper.getMainLooper()).post(new ConvertRichTextFailureTask(productId, exception, richText, callback));
    }

    @Override
    public void onSuccess(Object result, int i, Map map) {
        // The cast assumes the success body is a PdpRichTextResponseDto. Any other type throws
        // ClassCastException on the calling thread before anything is posted.
        PdpRichTextResponseDto response = (PdpRichTextResponseDto) result;
        new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(callback, response, 4));
    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

    }
}
