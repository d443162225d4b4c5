package app.events;

/** Tells the checkout screen that a step (e.g. "shipping") finished. */
public final class ShippingEvent {

    public ShippingEvent(String step) {
    }
}
