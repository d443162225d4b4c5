/*
 * Wraps the checkout step name in a ShippingEvent and posts it on the given bus.
 */
package app.analytics;

import app.bus.EventHub;
import app.events.ShippingEvent;

/** Checkout step notifications. */
public final class Analytics {

    public static void postEvent(String step, EventHub bus) {
        bus.post(new ShippingEvent(step));
    }
}
