package app.handlers;

import android.webkit.WebResourceRequest;

/**
 * Path tests for web view requests.
 */
public final class UrlMatchers {
    private UrlMatchers() {
    }

    /**
     * True when the request's path contains path, e.g. "/en/cart" for "/cart"; the query string
     * is not looked at.
     */
    public static boolean matches(WebResourceRequest request, String path) {
        String requestPath = request.getUrl().getPath();
        return requestPath != null && requestPath.contains(path);
    }
}
