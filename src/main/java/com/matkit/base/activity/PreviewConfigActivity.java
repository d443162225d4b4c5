/*
 * Shows a bare progress bar while a repository loads the store's start data, then routes to the
 * store chooser or to one of two theme main screens. The repository's success callback is the only
 * trigger for routing. openMainScreen reads the "initialData" and "theme" entries from the
 * repository's cache, so it must run only after that callback. When a store must be picked first,
 * the chooser's result comes back through onActivityResult, which runs the same routing again. API
 * errors arrive in onApiError with a status code and a retry action.
 */
package com.matkit.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.matkit.MatkitApplication;
import com.matkit.theme5.activity.Theme5MainActivity;
import com.matkit.theme5.activity.Theme5MainTabbarActivity;

import java.util.List;
import java.util.Map;

import app.shop.callbacks.InitialDataRetryRunnable;
import app.handlers.RetryRunnable;
import app.shop.callbacks.ReviewSortRepository;
import io.swagger.client.ApiException;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.ThemeConfigDTO;
import shared.ApiErrorListener;

/** The launcher: loads the store's start data, then opens the theme's main screen; errors are shown on the screen in front. */
public class PreviewConfigActivity extends MatkitBaseActivity implements ApiErrorListener {

    public Activity currentActivity;
    public ReviewSortRepository repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The spinner is the whole layout; nothing else is drawn while loading.
        setContentView(new ProgressBar(this));
        currentActivity = this;
        // A launcher rebuilt during the load leaves the main screen to the new one.
        repository = new ReviewSortRepository(this, success -> {
            if (!isDestroyed()) {
                openMainScreen();
            }
        }, this);
        // Loading starts in onCreate, so each recreated launcher starts its own load.
        repository.loadInitialData();
    }

    private void openMainScreen() {
        // A shop with several stores asks for one until one is saved; a new preview token clears it.
        List<Map<String, String>> stores = ((InitialDataConfigDto) repository.cache.get("initialData")).getStores();
        // For example, two stores and no saved choice open the chooser with request code 1. It
        // gets parallel id and name arrays in the same order. One store, or a saved choice, goes
        // straight to the theme.
        if (stores.size() > 1 && !MatkitApplication.instance.preferences.contains("multiStoreSelectedStore")) {
            startActivityForResult(new Intent(this, CommonMultiStoreListActivity.class)
                    .putExtra("storeIds", stores.stream().map(s -> s.get("id")).toArray(String[]::new))
                    .putExtra("storeNames", stores.stream().map(s -> s.get("name")).toArray(String[]::new)), 1);
            return;
        }
        ThemeConfigDTO theme = (ThemeConfigDTO) repository.cache.get("theme");
        // With no "theme" entry this is false, so the non-tabbar main screen opens with a null
        // collectionsType extra.
        boolean tabbar = theme != null && "tabbar".equals(theme.getThemeType());
        startActivity(new Intent(this, tabbar ? Theme5MainTabbarActivity.class : Theme5MainActivity.class)
                .putExtra("collectionsType", theme == null ? null : theme.getCollectionsType()));
        // The launcher is finished so it is not left in the back stack under the main screen.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. RESULT_OK routes again, now with the saved store.
        // Anything else, such as backing out of the chooser, closes the launcher.
        if (resultCode == RESULT_OK) {
            openMainScreen();
        } else {
            finish();
        }
    }

    @Override
    public void onApiError(ReviewSortRepository repository, ApiException error, int code, InitialDataRetryRunnable retry) {
        // The status code and the retry action are handed on unchanged; what the user sees is
        // decided inside RetryRunnable.
        new RetryRunnable(this, code, retry).run();
    }
}
