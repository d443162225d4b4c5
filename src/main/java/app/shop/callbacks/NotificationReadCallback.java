/*
 * ApiCallback for marking a notification as read whose only effect is on failure. It logs the
 * exception with a message built from the notification id, a service label, the endpoint path and
 * the source URL. Success and progress events do nothing.
 */
package app.shop.callbacks;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;

import java.util.Map;

public class NotificationReadCallback implements ApiCallback {

    public final String notificationId;
    public final String sourceUrl;

    public NotificationReadCallback(ReviewSortRepository owner, String notificationId, String sourceUrl) {
        this.notificationId = notificationId;
        this.sourceUrl = sourceUrl;
    }

    @Override
    public void onFailure(ApiException e, int i, Map map) {
        // For example, id 42 gives the message notificationId:42.
        StringBuilder m = new StringBuilder("notificationId:");
        m.append(notificationId);
        ErrorLogger.logApiError(m.toString(), e, "Vendora", "/api/notification/read/", sourceUrl);
    }

    @Override
    public void onSuccess(Object o, int i, Map map) {
        Void v = (Void) o;
    }

    @Override
    public void onUploadProgress(long l, long l1, boolean b) {

    }

    @Override
    public void onDownloadProgress(long l, long l1, boolean b) {

    }
}
