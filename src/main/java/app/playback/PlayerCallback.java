/*
 * Either posts a product result to a CustomizeProductDetailActivity on the UI thread, or hands two
 * Player.f_2 states to a player listener. The constructor used decides which role applies, because
 * target and payload are cast on use.
 */
package app.playback;

import actions.ProductResultRunnable;

import com.google.android.exoplayer2.Player;
import com.matkit.base.activity.CustomizeProductDetailActivity;

import util.ListenerSet;
import shared.CompletionCallback;

import java.util.ArrayList;
import java.util.Objects;

public final class PlayerCallback implements ListenerSet.Event, CompletionCallback {

    public final int type;
    public final Object target;
    public final Object payload;

    @Override
    public void onComplete(boolean z) {
        CustomizeProductDetailActivity activity = (CustomizeProductDetailActivity) this.target;
        ArrayList items = (ArrayList) this.payload;
        int type = this.type;
        Objects.requireNonNull(activity);
        // The completion flag, the item list and the type are passed to a ProductResultRunnable
        // rather than handled on the calling thread.
        activity.runOnUiThread(new ProductResultRunnable(activity, z, items, type));
    }

    @Override
    public void invoke(Object obj) {
        int type = this.type;
        Player.f_2 previous = (Player.f_2) this.target;
        Player.f_2 current = (Player.f_2) this.payload;
        Player.c listener = (Player.c) obj;
        // The listener's i call runs with the type before f receives both states and the same
        // type.
        listener.i(type);
        listener.f(previous, current, type);
    }

    public PlayerCallback(int type, Player.f_2 previous, Player.f_2 current) {
        this.type = type;
        this.target = previous;
        this.payload = current;
    }

    public PlayerCallback(CustomizeProductDetailActivity customizeProductDetailActivity, ArrayList arrayList, int type) {
        this.target = customizeProductDetailActivity;
        this.payload = arrayList;
        this.type = type;
    }
}
