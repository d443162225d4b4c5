package app.handlers;

import com.matkit.base.fragment.CommonProfileFragment;

/** Positive button of the logout confirmation (kind 1): logs the customer out. */
public final class LogoutRunnable implements Runnable {
    public final CommonProfileFragment fragment;

    public LogoutRunnable(CommonProfileFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.logout();
    }
}
