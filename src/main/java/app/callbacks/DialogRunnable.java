/*
 * Dispatches on an integer kind over a target and an extra object. Kind 0 passes the event
 * dispatcher's a and b to a listener's W, kind 1 shows a warning dialog on a
 * CommonShippingFragment, and any other kind hands target and extra to fs.a. ResultForwarder kind
 * 2 posts kind 1 on the UI thread with the arguments of a failed result.
 */
package app.callbacks;

import com.matkit.base.fragment.CommonShippingFragment;
import com.uxcam.internals.fs;
import com.uxcam.internals.ft;

import util.AlertDialogBuilder;
import app.R;
import app.callback.ConfirmRunnable;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class DialogRunnable implements Runnable
{
    public final int kind;
    public final Object target;
    public final Object extra;

    public DialogRunnable(Object target, Object extra, int kind)
    {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
                {
                    DrmSessionEventListener.EventDispatcher info = (DrmSessionEventListener.EventDispatcher) target;

                    ((DrmSessionEventListener) extra)
                            .W(info.a, info.b);
                    break;
                }
            case 1:
                {
                    CommonShippingFragment fragment = (CommonShippingFragment) target;
                    // The local array hides the field of the same name, and it may be null or
                    // empty when the failing call supplied no message.
                    Object[] extra = (Object[]) this.extra;

                    // The message is the first array element, which must be a String, or the
                    // generic error text when there is none; OK runs ConfirmRunnable(fragment, 3).
                    new AlertDialogBuilder(fragment.getFragmentContext())
                            .showIconAlert(
                                    R.drawable.warning_icon,
                                    fragment.getString(R.string.alert_title_warning).toUpperCase(),
                                    extra != null && extra.length > 0
                                            ? (String) extra[0] : fragment.getString(
                                            R.string.ann_error_has_occured),
                                    fragment.getString(R.string.button_title_ok).toUpperCase(), new ConfirmRunnable(
                                            fragment,
                                            3
                                    ),
                                    false
                            );

                    break;
                }
            // Every kind other than 0 and 1 reaches this branch, where extra must be an ft.
            default:
                {
                    fs helper = (fs) target;
                    fs.a(helper,
                            (ft) extra);
                    break;
                }
        }
    }
}
