package fragmenttasks;

import com.matkit.base.fragment.filters.FilterCategoriesFragment;

/**
 * Applies a finished category update to the filter categories list; a failed update leaves the
 * list as it is.
 */
public final class CategoriesResultRunnable implements Runnable {
    public final FilterCategoriesFragment fragment;
    public final boolean success;

    public CategoriesResultRunnable(FilterCategoriesFragment fragment, boolean success) {
        this.fragment = fragment;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            fragment.refreshList();
        }
    }
}
