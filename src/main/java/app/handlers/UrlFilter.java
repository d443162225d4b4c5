package app.handlers;

import android.webkit.WebResourceRequest;

import java.util.Collection;

/** Tells whether a web view request goes to a page that was already opened. */
public final class UrlFilter {
    public static boolean isVisited(WebResourceRequest request, Collection<String> visitedUrls) {
        return visitedUrls.contains(request.getUrl().toString());
    }
}
