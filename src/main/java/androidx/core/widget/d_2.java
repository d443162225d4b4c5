package androidx.core.widget;

import android.view.View;

import com.matkit.base.activity.CommonBasketActivity;

/**
 * kind 1: the basket request has ended, so the basket progress layout goes away.
 */
public final class d_2 implements Runnable {
    public final CommonBasketActivity activity;
    public final int kind;

    public d_2(CommonBasketActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.progressLayout.setVisibility(View.GONE);
    }
}
