// Stand-in for the swagger-generated REST client: a failed backend call (HTTP error or I/O failure).
package io.swagger.client;

import java.util.List;
import java.util.Map;

/**
 * A backend call that failed: the HTTP status (0 when no answer came) and the answer's body.
 */
public class ApiException extends Exception {
    private final int code;
    private final Map<String, List<String>> responseHeaders;
    private final String responseBody;

    public ApiException(Throwable cause) {
        super(cause);
        this.code = 0;
        this.responseHeaders = null;
        this.responseBody = null;
    }

    public ApiException(String message, int code, Map<String, List<String>> responseHeaders, String responseBody) {
        super(message);
        this.code = code;
        this.responseHeaders = responseHeaders;
        this.responseBody = responseBody;
    }

    public int getCode() {
        return code;
    }

    public Map<String, List<String>> getResponseHeaders() {
        return responseHeaders;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
