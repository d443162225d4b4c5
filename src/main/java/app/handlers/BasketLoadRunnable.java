package app.handlers;

import android.content.Intent;

import com.matkit.base.activity.CommonBasketActivity;

/**
 * kind 0: the basket is loaded, so the item the user tapped opens on the screen its type names
 * (e.g. "product"), with the item's name as extra "name".
 */
public final class BasketLoadRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final String name;
    public final String type;
    public final int kind;

    public BasketLoadRunnable(CommonBasketActivity activity, String name, String type, int kind) {
        this.activity = activity;
        this.name = name;
        this.type = type;
        this.kind = kind;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, AppUtils.getActivityClass(type, false));
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }
}
