// Stand-in for the swagger-generated REST client: a failed backend call (HTTP error or I/O failure).
package io.swagger.client;

/** A failed backend call: the HTTP status (0 when no answer came or it could not be read). */
public class ApiException extends Exception {
    private final int code;

    public ApiException(Throwable cause) {
        super(cause);
        this.code = 0;
    }

    public ApiException(String message, int code, String responseBody) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
