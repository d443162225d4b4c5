/*
 * Dispatches on an integer kind over a single target. Kind 0 releases a DRM session holder at most
 * once, kind 1 refreshes a variant adapter and kind 2 hides the checkout progress bar. Any other
 * kind runs the target as a Runnable and swallows its exceptions.
 */
package app.callbacks;

import android.view.View;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.adapter.VariantAdapter;
import com.matkit.base.fragment.CommonShippingFragment;

public final class TaskDispatcher implements Runnable
{
    public final int kind;
    public final Object target;

    public TaskDispatcher(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
                {
                    DefaultDrmSessionManager.d_2
                            holder = (DefaultDrmSessionManager.d_2) target;

                    // Flag i makes release happen at most once and also stops ActionRunnable kind
                    // 0 from acquiring a session for this holder afterwards.
                    if (!holder.i)
                    {
                        DrmSession session = holder.h;
                        // The session is null if none was ever acquired; the holder is still
                        // removed from n and marked.
                        if (session != null)
                            session.b(holder.a);
                        holder.this$0.n.remove(holder);
                        holder.i = true;
                    }

                    break;
                }
            case 1:
                {
                    VariantAdapter.VariantItemAdapter adapter = (VariantAdapter.VariantItemAdapter) target;
                    adapter.notifyDataSetChanged();
                    break;
                }
            case 2:
                {
                    // The fragment's activity must be a CommonCheckoutActivity, or the cast below
                    // throws.
                    CommonShippingFragment fragment = (CommonShippingFragment) target;

                    ((CommonCheckoutActivity) fragment.getActivity()).progressBar
                            .setVisibility(View.GONE);

                    break;
                }
            default:
                {
                    Runnable runnable = (Runnable) target;
                    try
                    {
                        // Exceptions thrown by the runnable are dropped, while Errors still
                        // propagate.
                        runnable.run();
                    } catch (Exception ignored) {
                    }

                    break;
                }
        }
    }
}
