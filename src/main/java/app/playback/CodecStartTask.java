/*
 * Runs one of three deferred actions chosen by the task type: starting a codec after flushes,
 * deleting a customer address, or showing a shipping error dialog. For type 0 the target is an
 * AsyncCodecCallback and the argument is its MediaCodec. Under the callback's lock, the task
 * counts down pending flushes and, at zero, flushes internal state and starts the codec, storing
 * any failure on the callback instead of throwing it. Type 1 disables saving, shows progress and
 * enqueues a GraphQL address-delete mutation whose result goes to an AddressDeleteCallback. Any
 * other type shows an alert dialog.
 */
package app.playback;

import android.media.MediaCodec;
import android.view.View;

import app.handlers.AddressDeleteCallback;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.fragment.CommonShippingFragment;

import app.shop.callbacks.ResponseHandler;
import app.shop.callbacks.CustomerAddressDeleteQuery;

import graphql.GraphCall;
import network.RealGraphCall;
import storefront.RequestBuilder;

import app.handlers.AppUtils;
import util.AlertDialogBuilder;

import app.R;
import app.callback.ShippingErrorClickListener;

public final class CodecStartTask implements Runnable {

    public final int taskType;
    public final Object target;
    public final Object argument;

    public CodecStartTask(Object target, Object argument, int compositeTaskType) {
        this.taskType = compositeTaskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                AsyncCodecCallback codecStarter = (AsyncCodecCallback) target;
                MediaCodec codec = (MediaCodec) argument;
                synchronized (codecStarter.lock) {
                    // After shutdown a queued start does nothing and leaves the flush count as it
                    // was.
                    if (codecStarter.shutDown) {
                        return;
                    }
                    // The codec is only started once every pending flush has completed.
                    codecStarter.pendingFlushCount -= 1;
                    if (codecStarter.pendingFlushCount > 0) {
                        return;
                    } else if (codecStarter.pendingFlushCount < 0) {
                        codecStarter.setInternalException(new IllegalStateException());
                        return;
                    } else {
                        // flushInternal runs while the lock is still held, before the codec is
                        // started.
                        codecStarter.flushInternal();
                        try {
                            if (codec != null) {
                                codec.start();
                            }
                        } catch (IllegalStateException e2) {
                            codecStarter.setInternalException(e2);
                        } catch (Exception e3) {
                            codecStarter.setInternalException(new IllegalStateException(e3));
                        }
                        return;
                    }
                }
            // Every path of case 0 returns inside the synchronized block, so control never falls
            // through into this case.
            case 1:
                CommonChooseAdressActivity.AddressAdapter removeAddressTask =
                        (CommonChooseAdressActivity.AddressAdapter) target;
                RequestBuilder.AddressItem addressToDelete =
                        (RequestBuilder.AddressItem) argument;
                // The save button is disabled and progress is shown before the request is sent;
                // this task does not restore either.
                removeAddressTask.activity.saveButton.setEnabled(false);
                removeAddressTask.activity.progressBar.setVisibility(View.VISIBLE);
                RequestBuilder.MutationRequest mutation = RequestBuilder.mutation(
                        AppUtils.getQueryDirectives(),
                        new CustomerAddressDeleteQuery(
                                addressToDelete.getId(),
                                removeAddressTask.activity.accessToken));
                // The ResponseHandler pairs the mutation with an AddressDeleteCallback built on
                // the same adapter.
                GraphCall call = MatkitApplication.instance.getGraphClient().mutateGraph(mutation);
                ((RealGraphCall) call).enqueue(
                        new ResponseHandler(mutation, new AddressDeleteCallback(removeAddressTask)));
                return;
            default:
                CommonShippingFragment fragment = (CommonShippingFragment) target;
                Object[] errorDetails = (Object[]) argument;
                // A null or empty details array falls back to the generic error string. Otherwise
                // the first element becomes the message and must be a String.
                new AlertDialogBuilder(fragment.getFragmentContext()
                ).show((errorDetails == null || errorDetails.length <= 0) ?
                        fragment.getString(R.string.ann_error_has_occured) :
                        (String) errorDetails[0],
                        fragment.getString(R.string.button_title_ok).toUpperCase(), new ShippingErrorClickListener(fragment,6), false);
                return;
        }
    }
}
