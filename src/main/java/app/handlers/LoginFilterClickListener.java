/*
 * Click handler with two modes chosen by an int. Mode 0 starts a login on the login screen. Any
 * other value clears every selected filter on the filters screen and redraws the category list.
 */
package app.handlers;

import android.view.View;

import com.matkit.base.activity.CommonFiltersActivity;
import com.matkit.base.activity.CommonLoginActivity;
import com.matkit.base.fragment.filters.FilterCategoriesFragment;

public final class LoginFilterClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public LoginFilterClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CommonLoginActivity loginActivity = (CommonLoginActivity) this.target;
                // The button is disabled before login() so that further taps cannot start another
                // login while this one runs.
                loginActivity.loginButton.setEnabled(false);
                loginActivity.login();
                return;
            default:
                FilterCategoriesFragment categoriesFragment = (FilterCategoriesFragment) this.target;
                ((CommonFiltersActivity) categoriesFragment.getActivity()).selectedFilters.clear();
                categoriesFragment.refreshList();
                return;
        }
    }
}
