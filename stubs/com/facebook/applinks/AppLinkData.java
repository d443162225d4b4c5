// Stand-in for the Facebook SDK's app links: hands back the link this install came through, if any.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

/** A deferred app link: the link a person followed before installing the app. */
public class AppLinkData {
    /** The link of this install; the real SDK asks Facebook's server, here it is set from outside (null: none). */
    public static Uri installLink;

    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler handler) {
        handler.onDeferredAppLinkDataFetched(installLink == null ? null : new AppLinkData(installLink));
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
