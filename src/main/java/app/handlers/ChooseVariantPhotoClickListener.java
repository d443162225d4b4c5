/*
 * Opens the product photo screen from the variant chooser: on click it resolves the "showPhoto"
 * screen through AppUtils, which maps it to CustomizeProductDetailActivity, and passes the
 * activity's productId with "from" set to "chooseVariant".
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.matkit.base.activity.ChooseVariantActivity;

import app.handlers.AppUtils;

public class ChooseVariantPhotoClickListener implements View.OnClickListener {

    public final ChooseVariantActivity activity;

    public ChooseVariantPhotoClickListener(ChooseVariantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Class clazz = AppUtils.getActivityClass("showPhoto", false);
        Intent intent = new Intent(this.activity, clazz);
        intent.putExtra("productId", this.activity.productId);
        intent.putExtra("from", "chooseVariant");
        this.activity.startActivity(intent);
    }
}
