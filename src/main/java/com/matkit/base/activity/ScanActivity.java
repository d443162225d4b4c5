/*
 * Runs a store preview from a scanned code. startScan opens a portrait capture screen. The scanned
 * text comes back in onActivityResult and goes to ScanResultListener, which opens a Play Store
 * listing for Play Store links and passes anything else to showScanResult as a token.
 * showScanResult posts the token with the device's ANDROID_ID to the preview authentication
 * endpoint. PreviewAuthCallback moves the answer onto the UI thread. The static helpers write
 * preview and store settings into the shared preferences and reveal the preview panels.
 */
package com.matkit.base.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.theme5.activity.Theme5MainActivity;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.R;
import app.display.ViewActionTask;
import app.handlers.ActionClickListener;
import app.handlers.AuthErrorRunnable;
import app.handlers.DismissClickListener;
import app.handlers.MultiActionRunnable2;
import app.handlers.OpenPlayStoreRunnable;
import app.handlers.ScanMessageClickListener;
import app.handlers.ScanProfileClickListener;
import app.handlers.ScanPushNotificationClickListener;
import app.scan.ScanLauncher;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.PreviewAuthResponseDto;

/** Store preview: scan a shop's preview code, authenticate it with the backend and open the previewed store. */
public class ScanActivity extends MatkitBaseActivity {

    /**
     * It is static, so code without a reference to the screen can read it. onResume sets it and
     * onPause clears it, so it is true only while a ScanActivity is resumed.
     */
    public static boolean isActive;

    /**
     * Read once in onCreate. The static helpers write the preview and store keys through it.
     */
    public SharedPreferences preferences;
    /**
     * Set to each non-null token before its authentication request is sent.
     */
    public String accessToken;
    public String previewType;
    public View progressView;
    public View previewContainer;
    public View infoContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        preferences = MatkitApplication.instance.preferences;
        progressView = findViewById(R.id.progressBar);
        previewContainer = findViewById(R.id.previewContainer);
        infoContainer = findViewById(R.id.infoContainer);
        findViewById(R.id.scanButton).setOnClickListener(new ActionClickListener(this, 1));
        findViewById(R.id.actionButton).setOnClickListener(new DismissClickListener(this, 2));
        findViewById(R.id.messageButton).setOnClickListener(new ScanMessageClickListener(this));
        findViewById(R.id.profileButton).setOnClickListener(new ScanProfileClickListener(this));
        findViewById(R.id.pushButton).setOnClickListener(new ScanPushNotificationClickListener(this));
        // Without a code the preview is reached by logging in; a previewed shop's website opens in the preview web view.
        findViewById(R.id.loginButton).setOnClickListener(v -> startActivity(new Intent(this, CommonPreviewLoginActivity.class)));
        // The domain is read when the button is tapped, so a preview saved after onCreate is used.
        findViewById(R.id.webButton).setOnClickListener(v -> startActivity(new Intent(this, CommonPreviewWebViewActivity.class)
                .putExtra("url", "https://" + preferences.getString("previewShopDomain", ""))));
        // A deep link goes through the launcher to the store's main screen, which opens the screen the link names.
        if (getIntent().getStringExtra("launchUrl") != null) {
            // NEW_TASK with CLEAR_TASK empties the task before the launcher starts, and finish
            // ends this instance as well, so the scan screen does not stay behind the store.
            startActivity(new Intent(this, PreviewConfigActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    public Context getActivityContext() {
        return this;
    }

    public void startScan() {
        // The capture runs in CaptureActivityPortrait without a beep. Its result returns to
        // onActivityResult under ScanLauncher.REQUEST_CODE.
        ScanLauncher launcher = new ScanLauncher(this);
        launcher.captureActivity = CaptureActivityPortrait.class;
        launcher.setBeepEnabled(false);
        launcher.launch();
    }

    public void restartScanning() {
        // Hides both panels that startPreview shows, so the next scan starts from an empty screen.
        previewContainer.setVisibility(View.GONE);
        infoContainer.setVisibility(View.GONE);
        startScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the screen as it is.
        if (requestCode == ScanLauncher.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The scanned text is the "SCAN_RESULT" extra. If that extra is missing it is null,
            // and the null goes through ScanResultListener to showScanResult's null branch.
            new ScanResultListener(this).onScanResult(data.getStringExtra("SCAN_RESULT"));
        }
    }

    public void showScanResult(String token) {
        // The spinner is hidden first, so the null branch leaves it hidden. A real token turns it
        // back on while the request runs.
        progressView.setVisibility(View.GONE);
        // No usable code (e.g. a failed preview authentication): back to the scanner.
        if (token == null) {
            // The next step is posted to the spinner's message queue instead of running inside
            // this call.
            progressView.post(new ViewActionTask(this, 3));
            return;
        }
        accessToken = token;
        progressView.setVisibility(View.VISIBLE);
        // The body carries the device's ANDROID_ID and null as its second field. The token travels
        // in the query string as "token".
        AuthenticateDto dto = new AuthenticateDto(
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID), null);
        Map<String, Object> query = Collections.singletonMap("token", token);
        // executeAsync returns at once. The answer, parsed as PreviewAuthResponseDto, arrives
        // later in PreviewAuthCallback.
        new ApiClient().executeAsync("POST", "/authenticate/preview", query, dto, PreviewAuthResponseDto.class,
                new PreviewAuthCallback(this, dto, token));
    }

    /**
     * Saves the preview session under the preview keys plus the hasPreview flag, then shows both
     * preview panels. apply updates the in-memory preferences at once, so reads right after see
     * the values.
     */
    public static void startPreview(ScanActivity activity, String token, String domain, String storefrontToken,
                                    String imageUrl, String themeType) {
        activity.preferences.edit()
                .putString("previewAccessToken", token)
                .putBoolean("hasPreview", true)
                .putString("previewShopDomain", domain)
                .putString("previewImageUrl", imageUrl)
                .putString("previewThemeType", themeType)
                .apply();
        activity.previewContainer.setVisibility(View.VISIBLE);
        activity.infoContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the shop domain and storefront token under the plain store keys. These are separate
     * from the preview keys that startPreview writes.
     */
    public static void initPreviewStore(ScanActivity activity, String domain, String storefrontToken) {
        activity.preferences.edit()
                .putString("shopDomain", domain)
                .putString("storefrontAccessToken", storefrontToken)
                .apply();
    }

    /**
     * Always opens the single-column Theme5MainActivity with the "section" extra, whatever theme
     * type was saved.
     */
    public static void openSection(ScanActivity activity, String section) {
        activity.startActivity(new Intent(activity, Theme5MainActivity.class).putExtra("section", section));
    }

    /** Handles what the capture screen read: a Play Store link opens that app's listing, anything else is
     * a preview token. */
    public static class ScanResultListener {
        public final ScanActivity activity;

        public ScanResultListener(ScanActivity activity) {
            this.activity = activity;
        }

        /**
         * A link whose host is exactly play.google.com opens the listing named by its id query
         * parameter; subdomains do not match. A plain token such as abc123 parses with no host, so
         * it is passed on unchanged as a token.
         */
        public void onScanResult(String contents) {
            Uri uri = contents == null ? null : Uri.parse(contents);
            if (uri != null && "play.google.com".equals(uri.getHost())) {
                activity.runOnUiThread(new OpenPlayStoreRunnable(this, uri.getQueryParameter("id")));
            } else {
                activity.showScanResult(contents);
            }
        }
    }

    /** Answer of the backend's preview authentication, handed to the screen's thread. */
    public static class PreviewAuthCallback implements ApiCallback<PreviewAuthResponseDto> {
        public final ScanActivity activity;
        /**
         * The request and the token are kept so a failure can be reported together with what was
         * sent.
         */
        private final AuthenticateDto request;
        private final String token;

        public PreviewAuthCallback(ScanActivity activity, AuthenticateDto request, String token) {
            this.activity = activity;
            this.request = request;
            this.token = token;
        }

        @Override
        public void onSuccess(PreviewAuthResponseDto result, int statusCode, Map<String, List<String>> headers) {
            // Both outcomes go through runOnUiThread, so the runnables can touch the screen's
            // views whichever thread the client calls back on.
            activity.runOnUiThread(new MultiActionRunnable2(this, result, 0));
        }

        @Override
        public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
            activity.runOnUiThread(new AuthErrorRunnable(this, request, e, token));
        }

        /**
         * Upload and download progress are not shown; both callbacks do nothing.
         */
        @Override
        public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
        }

        @Override
        public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
        }
    }
}
