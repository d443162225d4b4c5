package tasks;

import app.callback.EventPostRunnable;

/** Runs after the profile detail screen closed: the screens below reload their data. */
public final class ProfileCloseTask {
    public static final Runnable INSTANCE = EventPostRunnable.INSTANCE;
}
