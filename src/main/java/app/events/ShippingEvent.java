package app.events;

/** Tells the checkout screen that a step finished; step names it (e.g. "shipping"). */
public final class ShippingEvent {

    public final String step;

    public ShippingEvent(String step) {
        this.step = step;
    }
}
