/*
 * Runs after a category update and redraws the filter categories list.
 */
package fragmenttasks;

import com.matkit.base.fragment.filters.FilterCategoriesFragment;

/** A finished category update redraws the filter categories list. */
public final class CategoriesResultRunnable implements Runnable {
    public final FilterCategoriesFragment fragment;
    public final boolean success;

    public CategoriesResultRunnable(FilterCategoriesFragment fragment, boolean success) {
        this.fragment = fragment;
        this.success = success;
    }

    @Override
    public void run() {
        // A failed update leaves the list as it was.
        if (success) {
            fragment.refreshList();
        }
    }
}
