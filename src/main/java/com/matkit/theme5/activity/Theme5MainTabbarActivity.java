package com.matkit.theme5.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.Subscribe;

import app.R;
import app.callback.DialogDismissCallback;
import events.CategoryBackEvent;
import shared.CompletionCallback;

/** Tab-bar variant of the theme 5 main screen: Home clears the back stack, Categories is pushed on it, Profile
 * opens its own screen. */
public class Theme5MainTabbarActivity extends Theme5BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup tabs = findViewById(R.id.bottomNavigation);
        tabs.getChildAt(0).setOnClickListener(v -> getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE));
        tabs.getChildAt(1).setOnClickListener(v -> showCategories());
        tabs.getChildAt(2).setOnClickListener(v -> open("your_profile", null));
    }

    @Override
    protected boolean subscribes() {
        return true;
    }

    /** The category's back button leaves the category for the tab's content below it. */
    @Subscribe
    public void onCategoryBack(CategoryBackEvent event) {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    protected CompletionCallback reloadCallback(AlertDialog dialog) {
        return new DialogDismissCallback(this, dialog);
    }
}
