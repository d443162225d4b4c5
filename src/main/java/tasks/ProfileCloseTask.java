package tasks;

import app.callback.EventPostRunnable;

/** Runs after the profile detail screen closed: it posts a RefreshEvent. */
public final class ProfileCloseTask {
    public static final Runnable INSTANCE = EventPostRunnable.INSTANCE;
}
