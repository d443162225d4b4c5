/*
 * One object serves four callback interfaces, and target means something different in each.
 * onResult uses kind: 2 handles a shipping fragment's result and any other kind posts the flag to
 * a ResultHolder on the main thread. accept reports target, as an exception, to an event
 * dispatcher. execute is a Realm transaction that flips variant selection, and onResponse passes a
 * JSON response to a ResultCallback as a success.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.bus.EventHub;
import app.analytics.Analytics;
import app.media.ErrorConsumer;
import app.model.VariantItem;

import com.android.volley.Response;
import com.matkit.base.adapter.VariantAdapter;
import com.matkit.base.fragment.CommonShippingFragment;

import io.realm.Realm;

import org.json.JSONObject;

import app.shop.callbacks.ResultCallback;
import app.shop.callbacks.BooleanResultCallback;

import app.helpers.BooleanRunnable;
import app.helpers.ResultHolder;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class ResultForwarder implements
        ErrorConsumer,
        Realm.Transaction,
        BooleanResultCallback,
        Response.Listener
{
    public final int kind;
    public final Object target;

    public ResultForwarder(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(boolean value, Object[] args)
    {
        switch (kind)
        {
            case 2:
                {
                    Fragment fragment = (CommonShippingFragment) target;
                    // On success the progress bar is hidden through TaskDispatcher kind 2 and a
                    // "shipping" event is posted even without an activity; on failure the args go
                    // to the DialogRunnable kind 1 warning; without an activity no UI work
                    // happens.
                    if (value)
                    {
                        if (fragment.getActivity() != null)
                            fragment.getActivity().runOnUiThread(new TaskDispatcher(fragment, 2));
                        Analytics.postEvent("shipping", EventHub.getInstance());
                    } else if (fragment.getActivity() != null) {
                        fragment.getActivity().runOnUiThread(new DialogRunnable(fragment, args, 1));
                    }
                    break;
                }
            default:
                {
                    ResultHolder holder = (ResultHolder) target;
                    // Posting through a main-looper Handler runs BooleanRunnable on the main
                    // thread whatever thread delivers the result.
                    new Handler(Looper.getMainLooper()).post(new BooleanRunnable(holder, value));
                    break;
                }
        }
    }

    @Override
    public void accept(Object th)
    {
        // Here target must be the exception and the argument must be the dispatcher that receives
        // it.
        DrmSessionEventListener.EventDispatcher aVar = (DrmSessionEventListener.EventDispatcher) th;
        aVar.e((Exception) target);
    }

    public void execute(Realm realm)
    {
        VariantAdapter.VariantItemAdapter adapter = (VariantAdapter.VariantItemAdapter) target;

        // With nothing selected every item becomes selected; otherwise selection is inverted: for
        // items A, B, C with only A selected, A becomes false and B and C become true.
        for (VariantItem item : adapter.parent.items)
        {
            if (adapter.parent.selected.size() == 0)
            {
                item.setSelected(true);
            } else {
                if (adapter.parent.selected.contains(item))
                    item.setSelected(false);
                else
                    item.setSelected(true);
            }
        }
    }

    @Override
    public void onResponse(Object response)
    {
        ((ResultCallback) target).onResult(true, (JSONObject) response);
    }
}
