package androidx.core.view;

import com.matkit.base.fragment.CommonProfileFragment;

/** Positive button of the logout confirmation (kind 1): logs the customer out. */
public final class j_2 implements Runnable {
    public final CommonProfileFragment fragment;

    public j_2(CommonProfileFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.logout();
    }
}
