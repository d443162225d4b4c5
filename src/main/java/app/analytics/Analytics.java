package app.analytics;

import app.bus.EventHub;
import app.events.ShippingEvent;

/**
 * Checkout step notifications.
 */
public final class Analytics {

    private Analytics() {
    }

    /** Posts a ShippingEvent for the given step (e.g. "shipping") on the bus. */
    public static void postEvent(String step, EventHub bus) {
        bus.post(new ShippingEvent(step));
    }
}
