/*
 * Holds two runnables, chosen by which constructor is used. Kind 0 applies a filter JSON to a
 * CommonFiltersActivity and reports to a CompletionCallback. Kind 1 stores a category list and
 * passes it to a ResultCallback. The target and extra fields hold different types for each kind,
 * and run() casts them back by kind.
 */
package app.handlers;

import com.matkit.base.activity.CommonFiltersActivity;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import app.filters.FilterParser;
import app.shop.callbacks.ResultCallback;
import app.shop.util.CategoryRepository;
import shared.CompletionCallback;

public final class FilterResultRunnable implements Runnable {
    /**
     * Set only by the constructors: 0 for the filters-activity form and 1 for the result-callback
     * form.
     */
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object[] args;
    public final Object extra;

    // Constructor for CommonFiltersActivity variant
    public FilterResultRunnable(CommonFiltersActivity target, boolean flag, Object[] args, CompletionCallback extra) {
        this.kind = 0;
        this.target = target;
        this.flag = flag;
        this.args = args;
        this.extra = extra;
    }

    // Constructor for the result callback variant
    public FilterResultRunnable(boolean flag, Object[] args, ResultCallback target, List extra) {
        this.kind = 1;
        this.flag = flag;
        this.args = args;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            CommonFiltersActivity activity = (CommonFiltersActivity) target;
            boolean flag = this.flag;
            Object[] args = this.args;
            CompletionCallback callback = (CompletionCallback) extra;
            Objects.requireNonNull(activity);
            try {
                // The result is applied only when flag is true and args has at least one item,
                // which must be a JSONObject. filtersChanged is cleared once the groups are parsed.
                if (flag && args != null && args.length > 0) {
                    // If the first item is not a JSONObject, the cast throws, the catch prints the
                    // trace, and the callback gets no result.
                    activity.filterJson = (JSONObject) args[0];
                    activity.filterGroups = FilterParser.fromJson(activity.filterJson);
                    activity.filtersChanged = false;
                    callback.onComplete(true);
                } else {
                    callback.onComplete(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            boolean flag = this.flag;
            Object[] args = this.args;
            ResultCallback callback = (ResultCallback) target;
            List requestObj = (List) extra;

            // On success, args[0] must be the category list. Otherwise the list given to the
            // constructor is stored instead. Either way the callback receives true. For example,
            // if flag is false and extra is [c1, c2], those two are stored and passed on.
            if (flag) {
                CategoryRepository.storeCategories((List) args[0]);
                callback.onResult(true, args[0]);
            } else {
                CategoryRepository.storeCategories(requestObj);
                callback.onResult(true, requestObj);
            }
        }
    }
}
