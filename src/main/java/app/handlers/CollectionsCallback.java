/*
 * Serves two flows whose field types depend on which method is called. onResult treats the fields
 * as a basket activity and two strings: it always hides the basket progress first, and only on
 * success queues a basket load with the two strings. onComplete treats them as a collections
 * fragment, a list and its adapter, and posts them with the success flag to CollectionsUiRunnable
 * on the main thread.
 */
package app.handlers;

import android.os.Handler;
import android.os.Looper;

import com.matkit.base.activity.CommonBasketActivity;
import com.matkit.base.adapter.AllCollectionsType2Adapter;
import com.matkit.base.fragment.AllCollectionType2Fragment;

import app.callback.CollectionsUiRunnable;
import shared.CompletionCallback;
import app.shop.callbacks.BooleanResultCallback;

import java.util.List;
import java.util.Objects;

public final class CollectionsCallback implements BooleanResultCallback, CompletionCallback {
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public CollectionsCallback(Object obj, Object obj2, Object obj3) {
        this.owner = obj;
        this.payload = obj2;
        this.extra = obj3;
    }

    @Override
    public void onResult(boolean success, Object[] data) {
        CommonBasketActivity commonBasketActivity = (CommonBasketActivity) this.owner;
        String first = (String) this.payload;
        String second = (String) this.extra;
        boolean visible = CommonBasketActivity.isVisible;
        Objects.requireNonNull(commonBasketActivity);
        commonBasketActivity.runOnUiThread(new HideBasketProgressRunnable(commonBasketActivity, 1));
        if (success) {
            commonBasketActivity.runOnUiThread(new BasketLoadRunnable(commonBasketActivity, first, second, 0));
        }
    }

    @Override
    public void onComplete(boolean success) {
        AllCollectionType2Fragment allCollectionType2Fragment = (AllCollectionType2Fragment) this.owner;
        List list = (List) this.payload;
        AllCollectionsType2Adapter allCollectionsType2Adapter = (AllCollectionsType2Adapter) this.extra;
        Objects.requireNonNull(allCollectionType2Fragment);
        // A Handler on the main Looper always posts, even when called on the main thread, so the
        // UI runnable never runs inline.
        new Handler(Looper.getMainLooper()).post(new CollectionsUiRunnable(allCollectionType2Fragment, success, list, allCollectionsType2Adapter));
    }
}
