/*
 * Holds a target object, an extra object and an integer kind, and on run() casts both objects to
 * the types that kind implies and performs one action. Kind 0 acquires a DRM session for a holder
 * of a DefaultDrmSessionManager and records the holder with its manager. Kind 1 asks the user to
 * confirm deleting an address. Every other kind tells a CommonShippingFragment to select a named
 * field. TaskDispatcher kind 0 releases what kind 0 acquires.
 */
package app.callbacks;

import android.os.Looper;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.fragment.CommonShippingFragment;

import java.util.Objects;

import util.AlertDialogBuilder;

import storefront.RequestBuilder;
import app.playback.CodecStartTask;
import app.R;
import com.google.android.exoplayer2.Format;

public final class ActionRunnable implements Runnable
{
    public final int kind;
    public final Object target;
    public final Object extra;

    public ActionRunnable(Object target, Object extra, int kind)
    {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run()
    {
        // The kind decides how target and extra are cast, so a caller that pairs a kind with the
        // wrong objects gets a ClassCastException here rather than at construction.
        switch (kind)
        {
            case 0:
                {
                    DefaultDrmSessionManager.d_2
                            holder = (DefaultDrmSessionManager.d_2) target;
                    Format callback = (Format) extra;

                    DefaultDrmSessionManager manager = holder.this$0;
                    // No session is acquired when the manager's p is 0, and the holder is then
                    // left unchanged.
                    if (manager.p != 0)
                    {
                        // TaskDispatcher kind 0 sets i after releasing the holder, so this check
                        // stops a session from being acquired for a holder that has already been
                        // released.
                        if (!holder.i)
                        {
                            Looper looper = manager.t;
                            // The manager's looper must already be set; a null looper throws
                            // NullPointerException here instead of being passed into d.
                            Objects.requireNonNull(looper);
                            holder.h = manager
                                    .d(
                                            looper,
                                            holder.a,
                                            callback,
                                            false
                                    );
                            // The holder joins the manager's n collection, and TaskDispatcher kind
                            // 0 removes it again when it releases the session.
                            holder.this$0.n.add(holder);
                        }
                    }

                    break;
                }
            case 1:
                {
                    CommonChooseAdressActivity.AddressAdapter adapter = (CommonChooseAdressActivity.AddressAdapter) target;
                    RequestBuilder.AddressItem item = (RequestBuilder.AddressItem) extra;

                    // Both the title and the button labels are upper-cased; only the confirm
                    // button runs CodecStartTask(adapter, item, 1), which receives the address
                    // item to delete.
                    new AlertDialogBuilder(adapter.activity)
                            .showConfirmDialog(
                                    MatkitApplication.instance.getResources()
                                            .getString(R.string.checkout_alert_title_address_delete).toUpperCase(),
                                    MatkitApplication.instance.getResources().getString(R.string.checkout_alert_message_address_delete),
                                    new CodecStartTask(adapter, item, 1),
                                    MatkitApplication.instance.getResources().getString(R.string.button_title_ok).toUpperCase(),
                                    MatkitApplication.instance.getResources().getString(R.string.button_title_cancel).toUpperCase()
                            );

                    break;
                }
            // Kind 2 and any unknown kind land here; MultiTaskRunnable kind 3 builds
            // ActionRunnable(fragment, tag, 2) to reach this branch.
            default:
                {
                    CommonShippingFragment fragment = (CommonShippingFragment) target;

                    String fieldName = (String) extra;

                    fragment.selectField(fieldName);
                    break;
                }
        }
    }
}
