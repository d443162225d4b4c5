/*
 * Dispatches on an integer kind over a target and an extra object. Kind 0 passes the event
 * dispatcher's a and b fields to the listener's h0, and every other kind hands target and the
 * extra string to the static fn.d. Pairing a kind with objects of other types fails at the cast.
 */
package app.callbacks;

import com.uxcam.internals.fn;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class DrmRunnable implements Runnable
{
    public final int kind;
    public final Object target;
    public final Object extra;

    public DrmRunnable(Object target, Object extra, int kind)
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
                    DrmSessionEventListener.EventDispatcher handler = (DrmSessionEventListener.EventDispatcher) target;

                    ((DrmSessionEventListener) extra)
                            .h0(handler.a, handler.b);
                    break;
                }
            default:
                {
                    fn helper = (fn) target;
                    fn.d(helper,
                            (String) extra);
                    break;
                }
        }
    }
}
