package com.matkit.theme5.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.matkit.theme5.fragment.Theme5CategoryFragment;

import app.R;
import app.handlers.MultiActionAddressClickListener;
import app.handlers.MultiActionRunnable2;
import shared.CompletionCallback;

/** Main screen of theme 5 with tabs in a bottom bar. */
public class Theme5MainActivity extends Theme5BaseActivity {

    public View bottomNavigation;
    public View backButton;
    public int selectedTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomNavigation = findViewById(R.id.bottomNavigation);
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new MultiActionAddressClickListener(this, 5));
        ViewGroup tabs = (ViewGroup) bottomNavigation;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            int index = i;
            tabs.getChildAt(i).setOnClickListener(v -> {
                // The profile opens a screen of its own, so the tab shown stays marked.
                if (index != 2) {
                    selectTab(index);
                }
                if (index == 1) {
                    showCategories();
                } else if (index == 2) {
                    open("your_profile", null);
                }
            });
        }
        tabs.getChildAt(0).setSelected(true);
        // While a section lies over home the back button shows (the categories have their own); back to home marks
        // the home tab.
        FragmentManager.OnBackStackChangedListener followBackStack = () -> {
            boolean pushed = getSupportFragmentManager().getBackStackEntryCount() > 0;
            boolean ownBack = getSupportFragmentManager().findFragmentById(R.id.content) instanceof Theme5CategoryFragment;
            backButton.setVisibility(pushed && !ownBack ? View.VISIBLE : View.GONE);
            if (!pushed && selectedTab != 0) {
                selectTab(0);
            } else if (pushed) {
                // The tab of what shows is marked: the categories, or home under a section.
                markTab(ownBack ? 1 : 0);
            }
        };
        getSupportFragmentManager().addOnBackStackChangedListener(followBackStack);
        followBackStack.onBackStackChanged();
    }

    @Override
    protected CompletionCallback reloadCallback(AlertDialog dialog) {
        return new DialogCallback(this, dialog);
    }

    public void selectTab(int index) {
        markTab(index);
        if (index == 0) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    private void markTab(int index) {
        selectedTab = index;
        ViewGroup tabs = (ViewGroup) bottomNavigation;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == index);
        }
    }

    /** Told when a task shown with a progress dialog on this screen ends. */
    public static class DialogCallback implements CompletionCallback {
        public final Theme5MainActivity activity;
        public final AlertDialog dialog;

        public DialogCallback(Theme5MainActivity activity, AlertDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onComplete(boolean success) {
            // The task's end closes the dialog shortly after; the dialog closed, home is shown.
            if (dialog.isShowing()) {
                activity.runOnUiThread(new MultiActionRunnable2(this, dialog, 3));
            } else {
                activity.selectTab(0);
            }
        }
    }
}
