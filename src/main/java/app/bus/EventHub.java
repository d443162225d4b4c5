package app.bus;

import org.greenrobot.eventbus.EventBus;

/** The app-wide event bus; events go to the default greenrobot EventBus and its subscribers. */
public final class EventHub {

    private static final EventHub INSTANCE = new EventHub();

    public static EventHub getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
