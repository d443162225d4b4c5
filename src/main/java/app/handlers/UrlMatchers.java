package app.handlers;

import android.webkit.WebResourceRequest;

/** True when a web view request's path holds path's segments, e.g. "/en/cart" for "/cart" (not "/pages/cart-faq"). */
public final class UrlMatchers {
    public static boolean matches(WebResourceRequest request, String path) {
        String requestPath = request.getUrl().getPath();
        return requestPath != null && (requestPath + "/").contains(path + "/");
    }
}
