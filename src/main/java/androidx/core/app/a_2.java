package androidx.core.app;

import android.view.View;

import com.matkit.base.activity.CustomizeProductDetailActivity;

/**
 * OK on the product error alert (kind 1): the product could not be loaded, so its screen closes.
 */
public final class a_2 implements View.OnClickListener {
    public final CustomizeProductDetailActivity activity;
    public final int kind;

    public a_2(CustomizeProductDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
