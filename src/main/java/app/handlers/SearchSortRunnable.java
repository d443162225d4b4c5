/*
 * When refresh is true, appends every category from the default Realm to the search activity's
 * category list and sorts it with CategoryNameComparator.instance. In either case it then posts a
 * SearchDataEvent on the EventHub.
 */
package app.handlers;

import com.matkit.base.activity.CommonSearchFilterActivity;

import io.realm.Realm;

import java.util.Collections;
import java.util.Objects;

import app.bus.EventHub;
import app.events.SearchDataEvent;
import app.shop.util.CategoryRepository;

/**
 * Runnable that performs search category sorting and then notifies listeners.
 */
public final class SearchSortRunnable implements Runnable {
    public final CommonSearchFilterActivity activity;
    public final boolean refresh;

    public SearchSortRunnable(CommonSearchFilterActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        CommonSearchFilterActivity activity = this.activity;
        boolean refresh = this.refresh;
        Objects.requireNonNull(activity);
        if (refresh) {
            // addAll appends to whatever the list already holds, and the sort then covers old and
            // new entries together.
            activity.categories.addAll(CategoryRepository.getCategories(Realm.getDefaultInstance()));
            Collections.sort(activity.categories, CategoryNameComparator.instance);
        }
        // Posted whether or not refresh ran, and only after any sort has finished.
        EventHub.getInstance().post(new SearchDataEvent());
    }
}
