package com.matkit.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonWebCheckoutActivity;

import app.R;
import app.callback.ReviewAnalyticsRunnable;
import app.handlers.ButtonClickListener;
import app.handlers.MenuClickListener;
import app.handlers.AppUtils;
import app.playback.SimpleTypeAdapters;
import app.playback.ResultCallback;
import app.shop.callbacks.CheckoutApi;
import app.shop.callbacks.CheckoutByIdCallback;
import storefront.RequestBuilder;

/** Last checkout step: shipping summary and order note; a note is saved on the checkout when its screen returns, and
 * Continue reloads the checkout and opens the web checkout. */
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
            if (checkoutDropped()) {
                return;
            }
            progressLayout.setVisibility(View.VISIBLE);
            CheckoutApi.fetchCollectionProducts(new RequestBuilder.CollectionInput(note), new ResultCallback(this, 0));
        }
    }

    /** The checkout is confirmed: payment goes on in the web checkout and the checkout screen closes. */
    public void onSaveSuccess() {
        Activity activity = requireActivity();
        startActivity(new Intent(activity, CommonWebCheckoutActivity.class)
                .putExtra("url", (String) MatkitApplication.instance.checkout.getField("webUrl")));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    // Reloads the checkout (totals, shipping line) before payment.
    private void save() {
        if (checkoutDropped()) {
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        // The checkout is the node this step has open.
        MatkitApplication.instance.activeNode = MatkitApplication.instance.checkout;
        RequestBuilder.ApiRequest query = RequestBuilder.graphQuery(AppUtils.getQueryDirectives(), SimpleTypeAdapters.INSTANCE_1);
        MatkitApplication.instance.getGraphClient().newCall(query).enqueue(new CheckoutByIdCallback(query, (success, args) -> {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new ReviewAnalyticsRunnable(this, success, note, args));
            }
        }));
    }

    /** A failed reload dropped the checkout: a new one is started, and this try fails. */
    private boolean checkoutDropped() {
        if (MatkitApplication.instance.checkout != null) {
            return false;
        }
        MatkitApplication.instance.initCheckout();
        new ReviewAnalyticsRunnable(this, false, note, null).run();
        return true;
    }

    public void showSummary() {
        RequestBuilder.CheckoutNode checkout = MatkitApplication.instance.checkout;
        RequestBuilder.ShippingRate line = checkout == null ? null : checkout.getShippingLine();
        String shipping = line == null ? "" : line.getTitle();
        // Before a note is typed here, the one already on the checkout shows.
        String shown = note != null ? note : checkout == null ? null : (String) checkout.getField("note");
        summary.setText(shown == null || shown.isEmpty() ? shipping : shipping + "\n\n" + shown);
    }
}
