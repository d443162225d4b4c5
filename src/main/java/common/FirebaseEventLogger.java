/*
 * Holds one FirebaseAnalytics instance for the application, created on first use. Also builds the
 * item bundles that e-commerce events carry.
 */
package common;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.matkit.MatkitApplication;

/** Firebase Analytics events of the shop (GA4 e-commerce names and parameters). */
public final class FirebaseEventLogger {

    private static FirebaseEventLogger instance;

    public final FirebaseAnalytics firebaseAnalytics;

    private FirebaseEventLogger(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    /**
     * Synchronized, so two first calls at the same time still create only one instance.
     */
    public static synchronized FirebaseEventLogger getInstance() {
        if (instance == null) {
            instance = new FirebaseEventLogger(FirebaseAnalytics.getInstance(MatkitApplication.instance));
        }
        return instance;
    }

    public Bundle createItemBundle(String itemId, String itemName, Integer quantity, double price) {
        Bundle item = new Bundle();
        item.putString("item_id", itemId);
        item.putString("item_name", itemName);
        // A null quantity is left out of the bundle rather than written as 0.
        if (quantity != null) {
            item.putLong("quantity", quantity);
        }
        item.putDouble("price", price);
        return item;
    }
}
