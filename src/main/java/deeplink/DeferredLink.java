package deeplink;

import android.net.Uri;

/** A link the app was installed through, to be opened on the first start. */
public class DeferredLink {
    public final Uri targetUri;

    public DeferredLink(Uri targetUri) {
        this.targetUri = targetUri;
    }
}
