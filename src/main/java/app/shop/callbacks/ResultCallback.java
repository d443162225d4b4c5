/*
 * Callback reporting success or failure with optional extra values; it has the same shape as
 * BooleanResultCallback.
 */
package app.shop.callbacks;

import androidx.annotation.Nullable;

public interface ResultCallback {

    void onResult(boolean success, @Nullable Object... args);
}
