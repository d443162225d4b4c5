package app.handlers;

import android.view.View;

import com.matkit.base.activity.CustomizeProductDetailActivity;

/** OK on the product error alert (kind 1): closes the product screen. */
public final class CloseProductClickListener implements View.OnClickListener {
    public final CustomizeProductDetailActivity activity;

    public CloseProductClickListener(CustomizeProductDetailActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
