package app.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts screens from any context.
 */
public final class IntentLauncher {
    private IntentLauncher() {
    }

    /**
     * Starts the intent; a context that is not an activity needs a new task for it.
     */
    public static void launch(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
