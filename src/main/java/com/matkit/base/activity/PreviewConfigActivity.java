package com.matkit.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.matkit.theme5.activity.Theme5MainActivity;
import com.matkit.theme5.activity.Theme5MainTabbarActivity;

import androidx.core.view.inputmethod.a_2;
import app.handlers.RetryRunnable;
import app.shop.callbacks.ReviewSortRepository;
import io.swagger.client.ApiException;
import io.swagger.client.model.ThemeConfigDTO;
import shared.ApiErrorListener;

/** The launcher: loads the store's start data, then opens the theme's main screen; errors are shown on the screen in front. */
public class PreviewConfigActivity extends MatkitBaseActivity implements ApiErrorListener {

    public Activity currentActivity;
    public ReviewSortRepository repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        currentActivity = this;
        repository = new ReviewSortRepository(this, success -> openMainScreen(), this);
        repository.loadInitialData();
    }

    private void openMainScreen() {
        ThemeConfigDTO theme = (ThemeConfigDTO) repository.cache.get("theme");
        boolean tabbar = theme != null && "tabbar".equals(theme.getThemeType());
        startActivity(new Intent(this, tabbar ? Theme5MainTabbarActivity.class : Theme5MainActivity.class));
        finish();
    }

    @Override
    public void onApiError(ReviewSortRepository repository, ApiException error, int code, a_2 retry) {
        new RetryRunnable(this, code, retry).run();
    }
}
