// Stand-in for Firebase Cloud Messaging: the service base class that is told about new push tokens.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's messaging service; the SDK calls onNewToken when the device gets a push token.
 */
public abstract class FirebaseMessagingService extends Service {

    public abstract void onNewToken(String token);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
