/*
 * Lists the logged-in customer's orders and opens an order's line items when its row is tapped.
 * refreshOrders reads the stored customer from Realm and sends an asynchronous GET to /order/list
 * with the customer's access token. On success it fills the orders field and builds one label per
 * order, then switches to the UI thread to show them. The tap handler reads the same orders field,
 * so a row's position has to stay equal to its order's index. A failed call hands a message to a
 * runnable on the UI thread.
 */
package com.matkit.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.matkit.base.activity.CommonOrderTrackInfoActivity;
import com.matkit.base.adapter.ChoiceAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.R;
import app.display.ViewActionTask;
import app.handlers.MultiActionRunnable2;
import app.shop.util.CategoryRepository;
import io.realm.Realm;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import model.Customer;

/** The logged-in customer's orders from the backend (a tap shows the order's lines); a failed load shows a warning. */
public class CommonOrderFragment extends BaseFragment {
    public View progressView;
    private ChoiceAdapter ordersAdapter;
    /**
     * Null until the first successful load, then replaced by each one; row i of the adapter is
     * built from element i.
     */
    private List<Order> orders;

    /** An order as the backend lists it. */
    static final class Order {
        String name;
        String total;
        String status;
        /**
         * Kept as raw JSON and passed on as text through the list's toString, for example "[{...},
         * {...}]".
         */
        List<JsonObject> lineItems;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        progressView = view.findViewById(R.id.progressView);
        RecyclerView list = view.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The tapped position indexes orders directly, because onSuccess builds the labels in the
        // same order as the list.
        ordersAdapter = new ChoiceAdapter(false, index -> startActivity(new Intent(getContext(), CommonOrderTrackInfoActivity.class)
                .putExtra("lines", orders.get(index).lineItems.toString())));
        list.setAdapter(ordersAdapter);
        view.post(new ViewActionTask(this, 4));
        return view;
    }

    /** Loads the orders again. */
    public void refreshOrders() {
        progressView.setVisibility(View.VISIBLE);
        // With no stored customer the token parameter is null.
        Customer customer = CategoryRepository.getCustomer(Realm.getDefaultInstance());
        // The anonymous TypeToken carries the generic type, so the client can parse the body as
        // List<Order>.
        new ApiClient().executeAsync("GET", "/order/list",
                Collections.singletonMap("customerAccessToken", customer == null ? null : customer.getAccessToken()), null,
                new TypeToken<List<Order>>() { }.getType(), new ApiCallback<List<Order>>() {
                    @Override
                    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                        // A server's own message is shown; a call that got no answer says an error has occurred.
                        if (getActivity() != null) {
                            // A code of 0 means no HTTP answer arrived, so the generic string is
                            // shown; with any other code the exception's message is used if it has
                            // one.
                            getActivity().runOnUiThread(new MultiActionRunnable2(CommonOrderFragment.this,
                                    new Object[]{e.getCode() != 0 && e.getMessage() != null ? e.getMessage() : getString(R.string.ann_error_has_occured)}, 2));
                        }
                    }

                    @Override
                    public void onSuccess(List<Order> result, int statusCode, Map<String, List<String>> headers) {
                        List<String> rows = new ArrayList<>();
                        // A null body counts as no orders, which later makes the empty view show.
                        orders = result == null ? Collections.emptyList() : result;
                        for (Order order : orders) {
                            // A row reads, for example, "#1001  25.00  PAID"; a missing total or
                            // status becomes empty text, but a null name prints as "null".
                            rows.add(order.name + "  " + Objects.toString(order.total, "") + "  " + Objects.toString(order.status, ""));
                        }
                        // The fragment may have been detached by the time the answer arrives; in
                        // that case the result is dropped.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                progressView.setVisibility(View.GONE);
                                ordersAdapter.setLabels(rows);
                                // The empty view shows only when no rows came back.
                                requireView().findViewById(R.id.emptyView).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                            });
                        }
                    }

                    @Override
                    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                    }

                    @Override
                    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
                    }
                });
    }
}
