package com.matkit.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.adapter.ChoiceAdapter;
import com.matkit.base.view.MatkitButton;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.callback.ShippingDialogRunnable;
import app.callback.ShippingResultCallback;
import app.callback.ShippingRetryCallback;
import app.callbacks.DialogRunnable;
import app.callbacks.ResultForwarder;
import app.handlers.ActionClickListener;
import app.handlers.AppUtils;
import app.handlers.BranchCallbackHandler;
import app.handlers.MultiActionAddressClickListener;
import app.shop.callbacks.CheckoutApi;
import app.shop.util.CategoryRepository;
import data.CustomerInfo;
import io.realm.Realm;
import model.Customer;
import storefront.RequestBuilder;

/**
 * Shipping step of the checkout: the address form, delivery or store pick-up, and the shipping
 * rates of the checkout.
 */
public class CommonShippingFragment extends BaseFragment {
    public static int instanceCount;

    /** What the address form is for: "addressCreate" or "addressEdit". */
    public static final class AddressInfo {
        public String mode;
    }

    public final AddressInfo addressInfo = new AddressInfo();
    /** True while delivery needs an address the customer has not given yet. */
    public boolean requiresAddress;
    /** The saved address being edited, if any. */
    public RequestBuilder.AddressItem shippingAddress;
    public CommonCheckoutActivity checkoutActivity;
    /** The shipping rate the customer confirmed. */
    public RequestBuilder.ShippingRate selectedRate;

    public MatkitButton shipButton;
    public View shippingLayout;
    public View pickupLayout;
    public RecyclerView shippingList;
    public RecyclerView pickupList;
    public ChoiceAdapter shippingAdapter;
    public ChoiceAdapter pickupAdapter;
    private TextView rateLabel;
    private View form;

    private List<RequestBuilder.ShippingRate> rates = new ArrayList<>();
    private final List<String> pickupHandles = new ArrayList<>();
    private final List<String> pickupTitles = new ArrayList<>();

    public CommonShippingFragment() {
        instanceCount++;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        checkoutActivity = (CommonCheckoutActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shipping, container, false);
        form = view;
        shipButton = view.findViewById(R.id.shipButton);
        shippingLayout = view.findViewById(R.id.shippingLayout);
        pickupLayout = view.findViewById(R.id.pickupLayout);
        shippingList = view.findViewById(R.id.shippingList);
        pickupList = view.findViewById(R.id.pickupList);
        rateLabel = view.findViewById(R.id.shippingRateLabel);
        shippingList.setLayoutManager(new LinearLayoutManager(getContext()));
        pickupList.setLayoutManager(new LinearLayoutManager(getContext()));
        shippingAdapter = new ChoiceAdapter(false, index ->
                requireActivity().runOnUiThread(new ShippingDialogRunnable(this, rates.get(index), 1)));
        pickupAdapter = new ChoiceAdapter(false, index -> MatkitApplication.instance.preferences.edit()
                .putString(AppUtils.PREF_PICK_UP_HANDLE, pickupHandles.get(index)).apply());
        view.findViewById(R.id.deliveryButton).setOnClickListener(new ActionClickListener(this, 2));
        view.findViewById(R.id.pickupButton).setOnClickListener(v -> choosePickup());
        shipButton.setOnClickListener(new MultiActionAddressClickListener(this, 3));

        shippingAddress = MatkitApplication.instance.shippingAddress;
        requiresAddress = MatkitApplication.instance.shippingType == 0 && shippingAddress == null;
        openAddressForm(shippingAddress != null ? "addressEdit" : "addressCreate");
        if (shippingAddress != null) {
            fillForm(shippingAddress);
        }
        boolean delivery = MatkitApplication.instance.shippingType == 0;
        shippingLayout.setVisibility(delivery ? View.VISIBLE : View.GONE);
        pickupLayout.setVisibility(delivery ? View.GONE : View.VISIBLE);
        return view;
    }

    public boolean isLoggedIn() {
        return MatkitApplication.instance.isLoggedIn;
    }

    /** Shows the checkout's shipping rates; picking one asks to confirm it. */
    public void showShippingRates(List<RequestBuilder.ShippingRate> newRates) {
        rates = newRates == null ? new ArrayList<>() : newRates;
        bindShipping(shippingList, shippingAdapter);
    }

    public void bindShipping(RecyclerView list, ChoiceAdapter adapter) {
        List<String> labels = new ArrayList<>();
        for (RequestBuilder.ShippingRate rate : rates) {
            labels.add(describe(rate));
        }
        adapter.setLabels(labels);
        list.setAdapter(adapter);
    }

    public void bindPickup(RecyclerView list, ChoiceAdapter adapter) {
        adapter.setLabels(pickupTitles);
        list.setAdapter(adapter);
    }

    /** Shows the confirmed rate as the checkout's shipping choice. */
    public void applyShippingRate(RequestBuilder.ShippingRate rate) {
        selectedRate = rate;
        rateLabel.setText(describe(rate));
    }

    /** Moves the focus to the form field named name (its tag). */
    public void selectField(String name) {
        View field = form.findViewWithTag(name);
        if (field != null) {
            field.requestFocus();
        }
    }

    /** Clears the address form for a new address (or for editing one). */
    public void openAddressForm(String mode) {
        addressInfo.mode = mode;
        for (String name : FIELDS) {
            ((EditText) form.findViewWithTag(name)).setText("");
        }
        shippingLayout.setVisibility(View.VISIBLE);
        selectField("firstName");
    }

    /** Logged-in customer: sets the checkout email, then saves the form address ("addressEdit" updates the edited one). */
    public void submitAddress(String mode) {
        Customer customer = CategoryRepository.getCustomer(Realm.getDefaultInstance());
        String token = customer == null ? null : customer.getAccessToken();
        CustomerInfo info = customerInfo();
        RequestBuilder.AddressInput input = addressInput();
        if ("addressEdit".equals(mode) && shippingAddress != null) {
            CheckoutApi.fetchCustomer(info.getEmail(), new ShippingRetryCallback(this, token, input, token, info));
        } else {
            CheckoutApi.fetchCustomer(info.getEmail(), new ShippingResultCallback(this, input, token, info));
        }
    }

    /** Guest: puts the form address on the checkout. */
    public void updateCheckoutAddress() {
        RequestBuilder.ApiRequest2 request = CheckoutApi.buildCheckoutRequest(addressInput());
        if (request == null) {
            // No checkout yet; initCheckout was started and the customer can try again.
            requireActivity().runOnUiThread(new DialogRunnable(this, null, 1));
            return;
        }
        CheckoutApi.executeRequest(request, new ResultForwarder(this, 2));
    }

    /** Guest with a new address: sets the checkout email first, then the address. */
    public void createCheckoutAddress() {
        CheckoutApi.fetchCustomer(customerInfo().getEmail(), (success, args) -> {
            if (getActivity() == null) {
                return;
            }
            requireActivity().runOnUiThread(success ? this::updateCheckoutAddress : new DialogRunnable(this, args, 1));
        });
    }

    /** Logged-in customer without a saved address: saves the form as a new one. */
    public void createCustomerAddress() {
        submitAddress("addressCreate");
    }

    /** Puts the address picked on the address screen on the checkout. */
    public void continueWithSelectedAddress() {
        CheckoutApi.updateCheckoutCustomer(MatkitApplication.instance.selectedAddress, new BranchCallbackHandler(this));
    }

    private void choosePickup() {
        MatkitApplication.instance.shippingType = 1;
        shippingLayout.setVisibility(View.GONE);
        pickupLayout.setVisibility(View.VISIBLE);
        CheckoutApi.fetchDeliveryOptions(getContext(), (success, args) -> {
            if (!success || getActivity() == null) {
                return;
            }
            pickupHandles.clear();
            pickupTitles.clear();
            JSONArray options = ((JSONObject) args[0]).optJSONArray("pick_up_locations");
            for (int i = 0; options != null && i < options.length(); i++) {
                JSONObject option = options.optJSONObject(i);
                pickupHandles.add(option.optString("handle"));
                pickupTitles.add(option.optString("title"));
            }
            requireActivity().runOnUiThread(() -> bindPickup(pickupList, pickupAdapter));
        });
    }

    private static final String[] FIELDS = {"email", "firstName", "lastName", "address1", "address2", "city",
            "province", "country", "zip", "phone"};

    private String field(String name) {
        return ((EditText) form.findViewWithTag(name)).getText().toString().trim();
    }

    private void fillForm(RequestBuilder.AddressItem address) {
        String[] values = {"", address.getFirstName(), address.getLastName(), address.getAddress1(),
                address.getAddress2(), address.getCity(), address.getProvince(), address.getCountry(),
                address.getZip(), address.getPhone()};
        for (int i = 1; i < FIELDS.length; i++) {
            ((EditText) form.findViewWithTag(FIELDS[i])).setText(values[i]);
        }
    }

    private CustomerInfo customerInfo() {
        return new CustomerInfo(field("email"), field("firstName"), field("lastName"));
    }

    private RequestBuilder.AddressInput addressInput() {
        RequestBuilder.AddressInput input = new RequestBuilder.AddressInput();
        input.setFirstName(field("firstName"));
        input.setLastName(field("lastName"));
        input.setAddress1(field("address1"));
        input.setAddress2(field("address2"));
        input.setCity(field("city"));
        input.setProvince(field("province"));
        input.setCountry(field("country"));
        input.setZip(field("zip"));
        input.setPhone(field("phone"));
        return input;
    }

    private static String describe(RequestBuilder.ShippingRate rate) {
        RequestBuilder.Money price = rate.getPrice();
        return price == null ? rate.getTitle() : rate.getTitle() + "  " + price.getAmount() + " " + price.getCurrencyCode();
    }
}
