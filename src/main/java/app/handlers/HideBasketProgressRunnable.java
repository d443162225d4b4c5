package app.handlers;

import android.view.View;

import com.matkit.base.activity.CommonBasketActivity;

/** kind 1: hides the basket progress once the basket request has ended. */
public final class HideBasketProgressRunnable implements Runnable {
    public final CommonBasketActivity activity;

    public HideBasketProgressRunnable(CommonBasketActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressLayout.setVisibility(View.GONE);
    }
}
