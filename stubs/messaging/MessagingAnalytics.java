// Stand-in for Firebase Messaging (MessagingAnalytics): records the message intents reported as received.
package messaging;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MessagingAnalytics {

    public static final List<Intent> received = new CopyOnWriteArrayList<>();

    public static void logNotificationReceived(Intent intent) {
        received.add(intent);
    }
}
