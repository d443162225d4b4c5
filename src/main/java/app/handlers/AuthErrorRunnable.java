/*
 * Runs the failure path of a preview sign-in on the scan screen. It hides the progress view, logs
 * the failed API call with its response, exception and token, and records that no preview is
 * active. It then hides the preview and info panels and shows an empty scan result.
 */
package app.handlers;

import com.matkit.base.activity.ScanActivity;

import io.swagger.client.ApiException;
import io.swagger.client.model.AuthenticateDto;

import app.shop.callbacks.ErrorLogger;

public final class AuthErrorRunnable implements Runnable {
    public final ScanActivity.PreviewAuthCallback callback;
    public final AuthenticateDto response;
    public final ApiException exception;
    public final String token;

    @Override
    public final void run() {
        ScanActivity.PreviewAuthCallback callback = this.callback;
        AuthenticateDto response = this.response;
        ApiException exception = this.exception;
        String token = this.token;
        callback.activity.progressView.setVisibility(8);
        ErrorLogger.logApiError(response, exception, "Appcraft", "/authenticate/preview", token);
        ScanActivity activity = callback.activity;
        // apply() writes the preferences asynchronously; the activity's own access token is kept
        // under the preview token key while hasPreview is turned off.
        activity.preferences.edit().putString("previewAccessToken", activity.accessToken).putBoolean("hasPreview", false).apply();
        activity.previewContainer.setVisibility(8);
        activity.infoContainer.setVisibility(8);
        activity.showScanResult((String) null);
    }

    public AuthErrorRunnable(ScanActivity.PreviewAuthCallback callback, AuthenticateDto response, ApiException exception, String token) {
        this.callback = callback;
        this.response = response;
        this.exception = exception;
        this.token = token;
    }
}
