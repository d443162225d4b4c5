package app.handlers;

import android.content.Intent;

import com.matkit.base.activity.CommonBasketActivity;

/** kind 0: Continue's lines reached the checkout; opens the screen its type names (extra "name"). */
public final class BasketLoadRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final String name;
    public final String type;

    public BasketLoadRunnable(CommonBasketActivity activity, String name, String type, int kind) {
        this.activity = activity;
        this.name = name;
        this.type = type;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, AppUtils.getActivityClass(type, false)).putExtra("name", name));
    }
}
