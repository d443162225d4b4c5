/*
 * Handles the answer to an authenticate API call. On success the returned token goes both onto the
 * application instance and through AppUtils.saveAuthToken under the default session store. On
 * failure, ErrorLogger receives the sent request body and the caller's source label. Upload and
 * download progress are ignored.
 */
package app.shop.callbacks;

import com.matkit.MatkitApplication;
import com.matkit.base.service.FirebaseMessageService;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;

import java.util.Map;

import app.handlers.AppUtils;
import session.SessionStore;

public class AuthenticateCallback implements ApiCallback {

    /**
     * Request body that was sent, kept so a failure can be logged with it.
     */
    public final AuthenticateDto authenticateDto;
    /**
     * Caller label passed through to the error log to show where authentication was started.
     */
    public final String source;

    public AuthenticateCallback(FirebaseMessageService firebaseMessageService,
                             AuthenticateDto authenticateDto, String source) {
        this.authenticateDto = authenticateDto;
        this.source = source;
    }

    @Override
    public void onFailure(ApiException e, int i, Map map) {
        ErrorLogger.logApiError(authenticateDto, e,
                "Storeline", "/authenticate", source);
    }

    @Override
    public void onUploadProgress(long l, long l1, boolean b) {

    }

    @Override
    public void onSuccess(Object o, int i, Map map) {
        // The cast assumes the client deserialized the body into AuthenticateResponseDto; any
        // other type throws ClassCastException here.
        AuthenticateResponseDto s = (AuthenticateResponseDto) o;
        // The application field and AppUtils.saveAuthToken get the same token, so the in-memory
        // and saved copies stay in step.
        MatkitApplication.instance.authToken = s.getToken();
        AppUtils.saveAuthToken(s.getToken(), SessionStore.DEFAULT);
    }

    @Override
    public void onDownloadProgress(long l, long l1, boolean b) {

    }
}
