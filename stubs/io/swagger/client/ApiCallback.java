// Stand-in for the swagger-generated REST client: the callback an asynchronous API call reports to.
package io.swagger.client;

import java.util.List;
import java.util.Map;

/** Result of an asynchronous backend call. */
public interface ApiCallback<T> {
    void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders);

    void onSuccess(T result, int statusCode, Map<String, List<String>> responseHeaders);

    void onUploadProgress(long bytesWritten, long contentLength, boolean done);

    void onDownloadProgress(long bytesRead, long contentLength, boolean done);
}
