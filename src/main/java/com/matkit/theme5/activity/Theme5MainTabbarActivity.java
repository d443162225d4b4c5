package com.matkit.theme5.activity;

import android.app.AlertDialog;

import app.callback.DialogDismissCallback;
import shared.CompletionCallback;

/** Tab-bar variant of the theme 5 main screen, whose tabs keep their own back stacks. */
public class Theme5MainTabbarActivity extends Theme5BaseActivity {

    @Override
    protected CompletionCallback reloadCallback(AlertDialog dialog) {
        return new DialogDismissCallback(this, dialog);
    }
}
