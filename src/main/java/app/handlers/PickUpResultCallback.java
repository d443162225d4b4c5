/*
 * Second step after the pick-up page's script finished; it runs a further script in the same web
 * view.
 */
package app.handlers;

import android.webkit.ValueCallback;

import com.matkit.base.activity.CommonPickUpActivity;

/** After the pick-up location is ticked, presses the web checkout's continue button. */
public final class PickUpResultCallback implements ValueCallback<String> {
    public final CommonPickUpActivity activity;

    public PickUpResultCallback(CommonPickUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String value) {
        // The incoming value is ignored. The script clicks continue_button only if the page has
        // it, and passing null drops its result.
        activity.webView.evaluateJavascript(
                "(function() { var b = document.getElementById('continue_button'); if (b) { b.click(); } })()", null);
    }
}
