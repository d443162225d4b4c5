/*
 * Applies a page of filter results to a CommonFiltersActivity and reports through a
 * CompletionCallback. Non-null items are stored with the id list, total count, cursor key and
 * more-flag. The filter groups are then rebuilt from the ids, and the callback gets true. Null
 * items give false and change nothing.
 */
package app.handlers;

import com.matkit.base.activity.CommonFiltersActivity;

import java.util.List;
import java.util.Objects;

import app.filters.FilterParser;
import shared.CompletionCallback;

public final class FilterApplyRunnable implements Runnable {
    public final CommonFiltersActivity activity;
    public final List items;
    public final List ids;
    public final int count;
    public final String key;
    public final Boolean flag;
    public final CompletionCallback callback;

    public FilterApplyRunnable(CommonFiltersActivity commonFiltersActivity, List items, List ids, int count, String key, Boolean flag, CompletionCallback callback) {
        this.activity = commonFiltersActivity;
        this.items = items;
        this.ids = ids;
        this.count = count;
        this.key = key;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CommonFiltersActivity commonFiltersActivity = this.activity;
        List items = this.items;
        List ids = this.ids;
        int count = this.count;
        String key = this.key;
        Boolean flag = this.flag;
        CompletionCallback completion = this.callback;
        Objects.requireNonNull(commonFiltersActivity);
        // An exception from FilterParser or from the callback ends run() with no further action,
        // so completion may not receive a result.
        try {
            if (items != null) {
                commonFiltersActivity.resultList = items;
                commonFiltersActivity.filterList = ids;
                commonFiltersActivity.totalCount = count;
                // Parsed from the same ids list that was just stored as filterList.
                commonFiltersActivity.filterGroups = FilterParser.fromList(ids);
                commonFiltersActivity.cursor = key;
                commonFiltersActivity.hasMore = flag;
                completion.onComplete(true);
                return;
            }
            completion.onComplete(false);
        } catch (Exception ignored) {
        }
    }
}
