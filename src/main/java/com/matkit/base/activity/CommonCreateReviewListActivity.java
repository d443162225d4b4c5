/*
 * Checks that all four text fields and a rating are filled, then posts a
 * CreateProductReviewRequest for the "productId" extra to "/integration/productReview"
 * asynchronously. While it sends, a progress dialog that cannot be cancelled is shown and is
 * passed to the ReviewDialogCallback.
 */
package com.matkit.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import app.R;
import app.handlers.MultiActionBasketClickListener;
import app.handlers.ReviewDialogCallback;
import app.shop.callbacks.ReviewCreateCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.CreateProductReviewRequest;
import util.AlertDialogBuilder;

/** Writes a review of the product in the extra "productId"; the back button closes it. */
public class CommonCreateReviewListActivity extends MatkitBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_review);
        findViewById(R.id.backButton).setOnClickListener(new MultiActionBasketClickListener(this, 1));
        findViewById(R.id.sendButton).setOnClickListener(v -> send());
    }

    private void send() {
        // Same order as the request's text arguments: title, body, name, e-mail.
        int[] inputs = {R.id.titleInput, R.id.bodyInput, R.id.nameInput, R.id.emailInput};
        String[] texts = new String[4];
        // The rating is truncated, so 3.5 stars sends 3 and anything below one star counts as
        // none.
        int rating = (int) ((RatingBar) findViewById(R.id.ratingBar)).getRating();
        for (int i = 0; i < 4; i++) {
            texts[i] = ((TextView) findViewById(inputs[i])).getText().toString();
            // The check stops at the first gap and shows one alert, whichever field or the rating
            // is missing.
            if (texts[i].isEmpty() || rating == 0) {
                new AlertDialogBuilder(this).show(getString(R.string.application_alert_message_please_fill),
                        getString(R.string.button_title_ok).toUpperCase(), null, true);
                return;
            }
        }
        AlertDialog dialog = new AlertDialog.Builder(this).setView(new ProgressBar(this)).setCancelable(false).show();
        String productId = getIntent().getStringExtra("productId");
        CreateProductReviewRequest request = new CreateProductReviewRequest(productId, rating, texts[0], texts[1], texts[2], texts[3]);
        new ApiClient().executeAsync("POST", "/integration/productReview", null, request, null,
                new ReviewCreateCallback(request, productId, new ReviewDialogCallback(this, dialog), productId));
    }
}
