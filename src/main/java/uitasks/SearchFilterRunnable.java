package uitasks;

import com.matkit.base.activity.CommonSearchFilterActivity;

import app.bus.EventHub;
import app.events.SearchDataEvent;

/** kind 2: the search filter data changed, so the search screen is told to reload it. */
public final class SearchFilterRunnable implements Runnable {
    public SearchFilterRunnable(CommonSearchFilterActivity activity, int kind) {
    }

    @Override
    public void run() {
        EventHub.getInstance().post(new SearchDataEvent());
    }
}
