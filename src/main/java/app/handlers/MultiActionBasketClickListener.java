/*
 * Click listener for three screens chosen by kind: 0 applies a discount code on the basket, 1 goes
 * back on the review list, and any other value goes back on the preview login screen. The
 * constructor only accepts a MatkitBaseActivity, and target is cast per kind.
 */
package app.handlers;

import android.view.View;

import com.matkit.base.activity.CommonBasketActivity;
import com.matkit.base.activity.CommonCreateReviewListActivity;
import com.matkit.base.activity.CommonPreviewLoginActivity;
import com.matkit.base.activity.MatkitBaseActivity;

import java.util.ArrayList;

import app.handlers.AppUtils;

public final class MultiActionBasketClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiActionBasketClickListener(MatkitBaseActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                CommonBasketActivity activity = (CommonBasketActivity) this.target;
                // The keyboard is hidden before the input is read, whichever branch follows.
                AppUtils.hideKeyboard(activity);
                // The code is sent when the discount field is visible and non-empty, or whenever
                // the field is hidden; a visible but empty field shows a failure alert instead.
                // With the field hidden, its current text, which may be empty, is still sent as a
                // one-element list.
                if ((!String.valueOf(activity.discountCodeInput.getText()).isEmpty() && activity.discountCodeLayout.getVisibility() == 0) || activity.discountCodeLayout.getVisibility() != 0) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(String.valueOf(activity.discountCodeInput.getText()));
                    activity.applyDiscountCodes(arrayList, false);
                    return;
                }
                activity.runOnUiThread(new FailureAlertRunnable(activity, 2));
                return;
            case 1:
                CommonCreateReviewListActivity reviewListActivity = (CommonCreateReviewListActivity) this.target;
                reviewListActivity.onBackPressed();
                return;
            default:
                CommonPreviewLoginActivity loginActivity = (CommonPreviewLoginActivity) this.target;
                loginActivity.onBackPressed();
                return;
        }
    }
}
