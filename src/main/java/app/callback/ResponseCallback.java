/*
 * Receives a product list result and passes it, with the progress view and clear flag, to
 * ListResponseRunnable on the UI thread of the fragment's activity.
 */
package app.callback;

import android.view.View;

import androidx.annotation.Nullable;

import com.matkit.base.fragment.BaseListFragment;

import app.shop.callbacks.ResultCallback;

public class ResponseCallback implements ResultCallback {
    public final BaseListFragment fragment;
    public final View progressView;
    public final boolean clearList;

    public ResponseCallback(BaseListFragment fragment, View progressView, boolean clearList) {
        this.fragment = fragment;
        this.progressView = progressView;
        this.clearList = clearList;
    }

    @Override
    public void onResult(boolean isLoaded, @Nullable Object... response) {
        // A fragment without an activity drops the result, so a detached screen is never updated.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new ListResponseRunnable(ResponseCallback.this, progressView, isLoaded, response, clearList));
        }

    }
}
