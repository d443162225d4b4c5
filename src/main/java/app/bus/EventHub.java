package app.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app-wide event bus. Events go to the default greenrobot EventBus, so its subscribers
 * receive them.
 */
public final class EventHub {

    private static final EventHub INSTANCE = new EventHub(EventBus.getDefault());

    private final EventBus bus;

    private EventHub(EventBus bus) {
        this.bus = bus;
    }

    public static EventHub getInstance() {
        return INSTANCE;
    }

    /** Delivers the event to every subscriber of its type, on the posting thread. */
    public void post(Object event) {
        bus.post(event);
    }
}
