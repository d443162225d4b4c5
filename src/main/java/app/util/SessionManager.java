/*
 * Keeps session state in one process-wide instance: product lists keyed by collection id, a
 * shipping address and an email. Each setter is synchronized on that instance, so writes from
 * different threads take the same lock.
 */
package app.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import storefront.RequestBuilder;

/** State of the current app session. */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private final Map<String, List> productsByCollection = new HashMap<>();
    private RequestBuilder.AddressItem shippingAddress;
    private String email;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void putProducts(String collectionId, List products) {
        // A second list stored for the same collection id replaces the first.
        productsByCollection.put(collectionId, products);
    }

    public synchronized void setShippingAddress(RequestBuilder.AddressItem address) {
        shippingAddress = address;
    }

    public synchronized void setEmail(String email) {
        this.email = email;
    }
}
