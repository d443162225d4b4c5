/*
 * Dispatches a result to a screen or to a player listener, and type chooses the screen. Type 1
 * treats the target as a CommonChooseAdressActivity and the payload as text; any other type treats
 * them as a CommonShippingFragment and CustomerInfo. invoke ignores type and always reads a
 * PlayerState target and a SelectionArray payload.
 */
package app.playback;

import com.google.android.exoplayer2.Player;
import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.fragment.CommonShippingFragment;

import app.shop.callbacks.BooleanResultCallback;
import data.CustomerInfo;
import app.tasks.ActionRunnable;
import util.ListenerSet;
import app.handlers.DeferredActionRunnable;
import trackselection.SelectionArray;

import java.util.Objects;

public final class CallbackRunner implements ListenerSet.Event, BooleanResultCallback {
    public final int type;
    public final Object target;
    public final Object payload;

    public CallbackRunner(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onResult(boolean success, Object[] args) {
        switch (type) {
            case 1: {
                CommonChooseAdressActivity activity = (CommonChooseAdressActivity) target;
                String text = (String) payload;
                Objects.requireNonNull(activity);
                // On success the text is handled directly on the calling thread; on failure the
                // args go to an ActionRunnable that is posted to the UI thread.
                if (success) {
                    activity.handleResult(text);
                } else {
                    activity.runOnUiThread(new ActionRunnable(activity, args, 1));
                }
                return;
            }
            default: {
                CommonShippingFragment fragment = (CommonShippingFragment) target;
                CustomerInfo customerInfo = (CustomerInfo) payload;
                // The shipping result is always posted to the UI thread, whether or not it
                // succeeded; one that comes after the fragment has left its activity is dropped.
                if (fragment.getActivity() != null)
                    fragment.getActivity().runOnUiThread(new DeferredActionRunnable(fragment, success, customerInfo, args));
                return;
            }
        }
    }

    @Override
    public void invoke(Object listener) {
        PlayerState state = (PlayerState) target;
        // The state's trackGroups and these selections are passed together to the listener's Z
        // call.
        SelectionArray selections = (SelectionArray) payload;
        ((Player.c) listener).Z(state.trackGroups, selections);
    }
}
