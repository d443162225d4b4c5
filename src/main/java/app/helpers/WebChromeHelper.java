/*
 * Hands each WebView permission request to MultiTaskRunnable, which gives the answer; the helper
 * itself only keeps the host object.
 */
package app.helpers;

import android.os.Handler;
import android.os.Looper;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import app.callbacks.MultiTaskRunnable;

/** Chrome client of the in-app WebView; MultiTaskRunnable answers its permission requests. */
public class WebChromeHelper extends WebChromeClient {
    public final Object host;

    public WebChromeHelper(Object host) {
        this.host = host;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Posting to the main looper runs the runnable on the main thread whichever thread the
        // request arrives on.
        new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(this, request, 7));
    }
}
