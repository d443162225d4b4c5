package app.tasks;

/** Receives text messages; a Dispatcher hands them over on the main thread (ActionRunnable case 0). */
public interface MessageListener {
    void onMessage(String message);

    final class Dispatcher {
        public final MessageListener listener;

        public Dispatcher(MessageListener listener) {
            this.listener = listener;
        }
    }
}
