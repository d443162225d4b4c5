/*
 * Dispatches on an integer kind over a single target. Kind 0 calls b(null) on a DefaultDrmSession,
 * kind 1 focuses an activity's search view, and any other kind treats the target as an id string
 * and posts the category found for it. The posted value is wrapped in a CategoryLoadedEvent and
 * sent on the shared EventHub.
 */
package app.callbacks;

import com.google.android.exoplayer2.drm.DefaultDrmSession;
import com.matkit.base.activity.IntegrationSearchFilterActivity;

import io.realm.Realm;

import app.bus.EventHub;
import app.events.CategoryLoadedEvent;
import app.shop.util.CategoryRepository;

public final class UiRunnable implements Runnable
{
    public final int kind;
    public final Object target;

    public UiRunnable(Object target, int kind)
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
                ((DefaultDrmSession) target).b(null);
                break;
            case 1:
                {
                    IntegrationSearchFilterActivity activity = (IntegrationSearchFilterActivity) target;
                    activity.searchView.requestFocusFromTouch();

                    break;
                }
            default:
                {
                    String personId = (String) target;
                    // The lookup takes the default Realm instance on the calling thread, so this
                    // kind must run on a thread where Realm may be opened.
                    EventHub.getInstance()
                            .post(new CategoryLoadedEvent(CategoryRepository
                                    .findById(Realm.getDefaultInstance(), personId).getValue()));

                    break;
                }
        }
    }
}
