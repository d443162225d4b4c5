/*
 * Dispatches on an integer kind over a target and an extra object. Kind 0 passes the event
 * dispatcher's a and b to a listener's x. Every other kind adds a FutureValue to a ListHolder,
 * either as a pending entry or as its resolved value.
 */
package app.callbacks;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class ProviderRunnable implements Runnable
{
    public final int kind;
    public final Object target;
    public final Object extra;

    public ProviderRunnable(Object target, Object extra, int kind)
    {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind)
        {
            case 0:
                {
                    DrmSessionEventListener.EventDispatcher handler = (DrmSessionEventListener.EventDispatcher) target;
                    ((DrmSessionEventListener) extra)
                            .x(handler.a, handler.b);
                    break;
                }
            default:
                {
                    app.components.ListHolder holder = (app.components.ListHolder) target;
                    app.inject.FutureValue provider = (app.inject.FutureValue) extra;

                    // Under the holder's lock, while values is still null the FutureValue is
                    // parked in pending unresolved and run ends early; once values exists, the
                    // result of get() is added directly.
                    synchronized (holder)
                    {
                        if (holder.values == null)
                        {
                            holder.pending.add(provider);
                            return;
                        }

                        holder.values.add(provider.get());
                    }

                    break;
                }
        }
    }
}
