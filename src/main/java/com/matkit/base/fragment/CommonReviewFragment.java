package com.matkit.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.matkit.MatkitApplication;

import app.R;
import app.callback.ReviewAnalyticsRunnable;
import app.handlers.ButtonClickListener;
import app.handlers.MenuClickListener;
import app.shop.callbacks.CheckoutApi;
import storefront.RequestBuilder;

/** Last checkout step: shipping summary and order note; continuing saves the note on the checkout. */
public class CommonReviewFragment extends BaseFragment {
    private static final int REQUEST_NOTE = 800;

    public View progressLayout;
    private TextView summary;
    private String note;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review, container, false);
        progressLayout = view.findViewById(R.id.progressLayout);
        summary = view.findViewById(R.id.summaryText);
        view.findViewById(R.id.backButton).setOnClickListener(new MenuClickListener(this, 4));
        view.findViewById(R.id.noteButton).setOnClickListener(new ButtonClickListener(this, 5));
        view.findViewById(R.id.continueButton).setOnClickListener(v -> save());
        showSummary();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NOTE && resultCode == Activity.RESULT_OK && data != null) {
            note = data.getStringExtra("note");
            showSummary();
        }
    }

    /** The review is saved: the checkout screens close with success. */
    public void onSaveSuccess() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    private void save() {
        progressLayout.setVisibility(View.VISIBLE);
        CheckoutApi.fetchCollectionProducts(new RequestBuilder.CollectionInput(note == null ? "" : note), (success, args) -> {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new ReviewAnalyticsRunnable(this, success, note, args));
            }
        });
    }

    private void showSummary() {
        RequestBuilder.CheckoutNode checkout = MatkitApplication.instance.checkout;
        RequestBuilder.ShippingRate line = checkout == null ? null : checkout.getShippingLine();
        String shipping = line == null ? "" : line.getTitle();
        summary.setText(note == null || note.isEmpty() ? shipping : shipping + "\n\n" + note);
    }
}
