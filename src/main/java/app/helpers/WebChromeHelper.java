package app.helpers;

import android.os.Handler;
import android.os.Looper;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import app.callbacks.MultiTaskRunnable;

/**
 * Chrome client of the in-app WebView. Permission requests (camera, audio, protected media) are
 * answered on the main thread by MultiTaskRunnable, which asks the host for RECORD_AUDIO when
 * needed.
 */
public class WebChromeHelper extends WebChromeClient {
    /** The BaseFragment or MatkitBaseActivity that shows the WebView. */
    public final Object host;

    public WebChromeHelper(Object host) {
        this.host = host;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(this, request, 7));
    }
}
