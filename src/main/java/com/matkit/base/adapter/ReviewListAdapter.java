/*
 * Lists a product's reviews with rating, author and text, plus a yes and a no button on each row.
 * load fetches the reviews for a product id and installs a new adapter on the UI thread when they
 * arrive; a failed load changes nothing. A yes vote dims both buttons and sends the feedback
 * request. sendFeedback marks the review voted before the request, so rebinding keeps the buttons
 * disabled. It posts reviewId and helpful and logs only failures.
 */
package com.matkit.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.R;
import app.handlers.ShippingFilterClickListener;
import app.shop.callbacks.ReviewSortRepository;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;

/** Product reviews, each asking once whether it was helpful. */
public class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.ReviewHolder> {
    /** A review as the backend lists it. */
    public static class Review {
        public String id;
        public String author;
        public String text;
        public int rating;
        /**
         * Gson skips transient fields, so every loaded review starts not voted and the flag is
         * never sent.
         */
        transient boolean voted;
    }

    /**
     * Held for the holders, which pass it to sendFeedback.
     */
    public final Context context;
    public final List<Review> reviews;

    public ReviewListAdapter(Context context, List<Review> reviews) {
        this.context = context;
        this.reviews = reviews;
    }

    /** Tells the backend whether the review helped (the "Helpful" row buttons). */
    public static void sendFeedback(ReviewListAdapter adapter, Context context, Review review, boolean helpful) {
        // The flag is set before the request and is not cleared on failure, so a failed vote still
        // disables the row in this list.
        review.voted = true;
        Map<String, Object> body = new HashMap<>();
        body.put("reviewId", review.id);
        body.put("helpful", helpful);
        // Success does nothing; a failure is only logged with the review id.
        new ApiClient().executeAsync("POST", "/review/feedback", null, body, null, new ReviewSortRepository.Answer<Void>() {
            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                android.util.Log.w("ReviewListAdapter", "feedback for " + review.id + " failed", e);
            }

            @Override
            public void onSuccess(Void result, int statusCode, Map<String, List<String>> headers) {
            }
        });
    }

    public static void load(RecyclerView list, String productId) {
        // The TypeToken carries the generic List<Review> type, which a class literal cannot
        // express, so Gson builds Review objects.
        new ApiClient().executeAsync("GET", "/integration/productReview", Collections.singletonMap("productId", productId),
                null, new TypeToken<List<Review>>() { }.getType(), new ReviewSortRepository.Answer<List<Review>>() {
                    @Override
                    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                    }

                    @Override
                    public void onSuccess(List<Review> reviews, int statusCode, Map<String, List<String>> headers) {
                        // The adapter is set inside post, so the change runs on the list's UI
                        // thread whichever thread delivered the answer.
                        list.post(() -> {
                            // Each successful load replaces any earlier layout manager and adapter
                            // with new ones.
                            list.setLayoutManager(new LinearLayoutManager(list.getContext()));
                            list.setAdapter(new ReviewListAdapter(list.getContext(), reviews));
                        });
                    }
                });
    }

    @NonNull
    @Override
    public ReviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReviewHolder(this, TextHolder.inflate(parent, R.layout.item_review));
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewHolder holder, int position) {
        Review review = reviews.get(position);
        // Set on every bind, so a recycled holder's yes button votes for the review it now shows.
        holder.reviewIndex = position;
        // For example, rating 4 with a null author and the text Fits well shows "4/5  " and then
        // Fits well on the next line; null parts become empty.
        holder.row.text.setText(review.rating + "/5  " + Objects.toString(review.author, "") + "\n" + Objects.toString(review.text, ""));
        // A recycled row shows this review's own vote.
        for (View button : new View[]{holder.yesButton, holder.noButton}) {
            button.setEnabled(!review.voted);
            button.setAlpha(review.voted ? 0.5f : 1f);
        }
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    /** One review row with its helpful buttons. */
    public static class ReviewHolder extends RecyclerView.ViewHolder {
        public final ReviewListAdapter adapter;
        public final View yesButton;
        public final View noButton;
        /**
         * An index into adapter.reviews, kept current by onBindViewHolder.
         */
        public int reviewIndex;
        final TextHolder row;

        ReviewHolder(ReviewListAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            row = new TextHolder(view);
            yesButton = view.findViewById(R.id.yesButton);
            noButton = view.findViewById(R.id.noButton);
            // The no button gets its own listener object built from this holder, while the yes
            // behaviour is written out below.
            noButton.setOnClickListener(new ShippingFilterClickListener(this, 2));
            // Both buttons are disabled before the request, so a second tap cannot send again.
            // sendFeedback then sets voted, so later binds keep them disabled.
            yesButton.setOnClickListener(v -> {
                for (View button : new View[]{yesButton, noButton}) {
                    button.setEnabled(false);
                    button.setAlpha(0.5f);
                }
                sendFeedback(adapter, adapter.context, adapter.reviews.get(reviewIndex), true);
            });
        }
    }
}
