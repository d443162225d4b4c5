/*
 * Runs the shipping step of a checkout inside CommonCheckoutActivity, using a form of EditTexts
 * that are looked up by tag. onCreateView picks delivery or pick-up from the app-wide shippingType
 * and the activity's source. It also loads the countries the shop ships to as a hint and, for a
 * logged-in customer, may open the address chooser and fill in contact fields. Submitting passes
 * filled() and checkoutDropped() before the customer or guest API calls. The resulting rates come
 * back through showShippingRates, and a chosen rate goes through applyShippingRate. All of this
 * shares state on MatkitApplication.instance: checkout, checkoutId, shippingAddress,
 * selectedAddress and shippingType.
 */
package com.matkit.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.MatkitApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.activity.CommonPickUpActivity;
import com.matkit.base.activity.CommonSelectShippingActivity;
import com.matkit.base.adapter.ChoiceAdapter;
import com.matkit.base.view.MatkitButton;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.callback.ShippingButtonRunnable;
import app.callback.ShippingDialogRunnable;
import app.callback.ShippingEnableRunnable;
import app.callback.ShippingResultCallback;
import app.callback.ShippingRetryCallback;
import app.shipping.ShippingRateCallback;
import app.callbacks.DialogRunnable;
import app.callbacks.MultiTaskRunnable;
import app.callbacks.ResultForwarder;
import app.handlers.ActionClickListener;
import app.handlers.AppUtils;
import app.handlers.BranchCallbackHandler;
import app.handlers.MultiActionAddressClickListener;
import app.shop.callbacks.CheckoutApi;
import app.shop.callbacks.ShippingCountriesCallback;
import app.shop.callbacks.ShippingLinesCheckoutCallback;
import app.shop.util.CategoryRepository;
import data.CustomerInfo;
import graphql.ResponseNode;
import io.realm.Realm;
import model.Customer;
import query.GraphQlWriter;
import queries.QueryDefinitions;
import storefront.RequestBuilder;

/** Shipping step of the checkout: address form, delivery or store pick-up, and shipping rates. */
public class CommonShippingFragment extends BaseFragment {
    /**
     * Tags of the form's fields, in the order showAddress fills them; filled() needs all of them
     * except address2.
     */
    private static final String[] FIELDS = {"email", "firstName", "lastName", "address1", "address2", "city",
            "province", "country", "zip", "phone"};

    /** mode is "addressCreate" or "addressEdit". */
    public static final class AddressInfo {
        /**
         * Set only by openAddressForm: "addressEdit" when a saved address filled the form,
         * otherwise "addressCreate".
         */
        public String mode;
    }

    public final AddressInfo addressInfo = new AddressInfo();
    /**
     * True when delivery is shown with no saved address to edit.
     */
    public boolean requiresAddress;
    /** The saved address being edited. */
    public RequestBuilder.AddressItem shippingAddress;
    public CommonCheckoutActivity checkoutActivity;
    public MatkitButton shipButton;
    public View shippingLayout;
    public View pickupLayout;
    public RecyclerView shippingList;
    public RecyclerView pickupList;
    public ChoiceAdapter shippingAdapter;
    public ChoiceAdapter pickupAdapter;
    private View form;
    public TextView rateLabel;
    /**
     * Replaced by each showShippingRates; the rate list's row i maps to element i.
     */
    private List<RequestBuilder.ShippingRate> rates = new ArrayList<>();
    /**
     * Kept in step with pickupTitles: both are cleared and refilled together in choosePickup, so
     * one index addresses the same location in each.
     */
    private final List<String> pickupHandles = new ArrayList<>();
    private final List<String> pickupTitles = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment only works when attached to CommonCheckoutActivity; any
        // other host throws ClassCastException.
        checkoutActivity = (CommonCheckoutActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        form = inflater.inflate(R.layout.fragment_shipping, container, false);
        shipButton = form.findViewById(R.id.shipButton);
        shippingLayout = form.findViewById(R.id.shippingLayout);
        pickupLayout = form.findViewById(R.id.pickupLayout);
        shippingList = form.findViewById(R.id.shippingList);
        pickupList = form.findViewById(R.id.pickupList);
        rateLabel = form.findViewById(R.id.shippingRateLabel);
        rateLabel.setOnClickListener(v -> {
            if (!checkoutDropped()) {
                // Request code 500; its result is parsed in onActivityResult.
                startActivityForResult(new Intent(getContext(), CommonSelectShippingActivity.class), 500);
            }
        });
        shippingList.setLayoutManager(new LinearLayoutManager(getContext()));
        pickupList.setLayoutManager(new LinearLayoutManager(getContext()));
        shippingAdapter = new ChoiceAdapter(false, i -> requireActivity().runOnUiThread(new ShippingDialogRunnable(this, rates.get(i), 1)));
        pickupAdapter = new ChoiceAdapter(false, i -> {
            // The location's handle is stored in preferences before its page opens; request 1100
            // ends the checkout when it returns RESULT_OK.
            MatkitApplication.instance.preferences.edit().putString(AppUtils.PREF_PICK_UP_HANDLE, pickupHandles.get(i)).apply();
            startActivityForResult(new Intent(getContext(), CommonPickUpActivity.class)
                    .putExtra("url", (String) MatkitApplication.instance.checkout.getField("webUrl")), 1100);
        });
        form.findViewById(R.id.deliveryButton).setOnClickListener(new ActionClickListener(this, 2));
        form.findViewById(R.id.pickupButton).setOnClickListener(v -> choosePickup());
        shipButton.setOnClickListener(new MultiActionAddressClickListener(this, 3));
        // Adding an address starts from an empty form.
        shippingAddress = "addressCreate".equals(checkoutActivity.source) ? null : MatkitApplication.instance.shippingAddress;
        // An address added or edited from a chooser is always entered in the delivery form.
        boolean delivery = MatkitApplication.instance.shippingType == 0 || checkoutActivity.source != null;
        // For example, shippingType 0, source null and no saved address make this true; source
        // "addressCreate" forces a null address, so it is true as well.
        requiresAddress = delivery && shippingAddress == null;
        showAddress(shippingAddress);
        shippingLayout.setVisibility(delivery ? View.VISIBLE : View.GONE);
        pickupLayout.setVisibility(delivery ? View.GONE : View.VISIBLE);
        // Without a checkout, choosePickup would start a new one and show the error alert, so
        // pick-up locations load only when one exists.
        if (!delivery && MatkitApplication.instance.checkout != null) {
            choosePickup();
        }
        // Selects the shop's shipsToCountries list.
        RequestBuilder.ApiRequest countries = RequestBuilder.graphQuery(AppUtils.getQueryDirectives(), request -> {
            request.addField("shop");
            request.builder.append("{shipsToCountries}");
        });
        // The country list is joined into the country field's hint, for example "US, CA".
        MatkitApplication.instance.getGraphClient().newCall(countries).enqueue(new ShippingCountriesCallback(countries, (ok, args) ->
                onUi(ok, () -> input("country").setHint(TextUtils.join(", ", (List) ((ResponseNode) args[0]).getField("shipsToCountries"))))));
        Customer customer = CategoryRepository.getCustomer(Realm.getDefaultInstance());
        // Both the login flag and a stored customer are needed, since the customer supplies the
        // access token.
        if (isLoggedIn() && customer != null) {
            // A customer coming from the basket for delivery first picks one of the saved addresses (back types a new one).
            if (savedInstanceState == null && checkoutActivity.source == null && delivery) {
                // A null savedInstanceState means first creation, so recreating the fragment does
                // not open the chooser again.
                startActivityForResult(new Intent(getContext(), CommonChooseAdressActivity.class).putExtra("from", "checkout"), 700);
            }
            // The customer's contact details fill the fields still empty.
            CheckoutApi.fetchCheckoutByToken(customer.getAccessToken(), (ok, args) -> onUi(ok, () -> {
                // Only these four contact fields are filled, and only where the customer has typed
                // nothing.
                for (String name : new String[]{"email", "firstName", "lastName", "phone"}) {
                    if (text(name).isEmpty()) {
                        input(name).setText((String) ((ResponseNode) args[0]).getField(name));
                    }
                }
            }));
        }
        return form;
    }

    /**
     * A failed call, or one that finishes after the fragment is detached, leaves the UI unchanged.
     */
    private void onUi(boolean success, Runnable action) {
        if (success && getActivity() != null) {
            getActivity().runOnUiThread(action);
        }
    }

    public boolean isLoggedIn() {
        return MatkitApplication.instance.isLoggedIn;
    }

    public void showShippingRates(List<RequestBuilder.ShippingRate> newRates) {
        // A null list is stored as an empty one, so bindShipping shows no rows.
        rates = newRates == null ? new ArrayList<>() : newRates;
        // A rate chosen for the address before is no longer on the checkout.
        rateLabel.setText(null);
        bindShipping(shippingList, shippingAdapter);
    }

    public void bindShipping(RecyclerView list, ChoiceAdapter adapter) {
        List<String> labels = new ArrayList<>();
        for (RequestBuilder.ShippingRate rate : rates) {
            labels.add(describe(rate));
        }
        // Labels come from describe, in rate order, so a tap's index matches rates.
        adapter.setLabels(labels);
        list.setAdapter(adapter);
    }

    public void bindPickup(RecyclerView list, ChoiceAdapter adapter) {
        adapter.setLabels(pickupTitles);
        list.setAdapter(adapter);
    }

    /** Puts the rate on the checkout (checkoutShippingLineUpdate); success moves on to the review. */
    public void applyShippingRate(RequestBuilder.ShippingRate rate) {
        // The label shows the choice before the mutation answers.
        rateLabel.setText(describe(rate));
        new ShippingButtonRunnable(this, 0).run();
        // The mutation text is checkoutShippingLineUpdate(checkoutId:...,shippingRateHandle:...),
        // followed by the checkout payload and its checkoutUserErrors; appendString writes each
        // value as a GraphQL string literal.
        RequestBuilder.MutationRequest mutation = RequestBuilder.mutation(AppUtils.getQueryDirectives(), request -> {
            request.addField("checkoutShippingLineUpdate");
            request.queryBuilder.append("(checkoutId:");
            GraphQlWriter.appendString(request.queryBuilder, MatkitApplication.instance.checkoutId);
            request.queryBuilder.append(",shippingRateHandle:");
            GraphQlWriter.appendString(request.queryBuilder, (String) rate.getField("handle"));
            request.queryBuilder.append(')');
            QueryDefinitions.selectCheckoutPayload(request.queryBuilder, "checkoutUserErrors");
        });
        MatkitApplication.instance.getGraphClient().mutateGraph(mutation)
                .enqueue(new ShippingLinesCheckoutCallback(mutation, new app.callback.ResultForwarder(this, 1), 0));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick-up order that ended on its thank-you page ends the checkout too.
        if (requestCode == 1100 && resultCode == Activity.RESULT_OK) {
            // A finished pick-up order closes the whole checkout activity.
            requireActivity().finish();
            return;
        }
        if (requestCode == 700) {
            // The chosen address, or one edited or deleted in the chooser, shows in the form.
            if (shippingAddress != MatkitApplication.instance.shippingAddress) {
                showAddress(shippingAddress = MatkitApplication.instance.shippingAddress);
            }
            // The chosen address is on the checkout: its rates are listed.
            if (resultCode == Activity.RESULT_OK) {
                // Rates are fetched only when the chooser reports RESULT_OK.
                CheckoutApi.fetchWithTimeout(checkoutActivity, new ShippingRateCallback(this));
            }
            return;
        }
        // The rate arrives as JSON text under the extra "shipppingRate".
        JsonObject rate = resultCode == 500 ? JsonParser.parseString(data.getStringExtra("shipppingRate")).getAsJsonObject() : null;
        // The picker returns an empty rate when none was chosen.
        if (rate != null && rate.has("shipppingRate")) {
            requireActivity().runOnUiThread(new ShippingDialogRunnable(this,
                    new RequestBuilder.ShippingRate(rate.getAsJsonObject("shipppingRate").getAsJsonObject("json")), 1));
        }
    }

    // Every field but the second address line is needed; the first empty one is asked for.
    private boolean filled() {
        // Fields are checked in FIELDS order, so with both empty, email is reported before
        // firstName.
        for (String name : FIELDS) {
            if (!name.equals("address2") && text(name).isEmpty()) {
                new ShippingEnableRunnable(this, 0).run();
                // The missing field's tag is passed on to the runnable.
                requireActivity().runOnUiThread(new MultiTaskRunnable(this, name, 3));
                return false;
            }
        }
        return true;
    }

    /** Focuses the form field whose tag is name. */
    public void selectField(String name) {
        // With no view carrying that tag, nothing is focused.
        View field = form.findViewWithTag(name);
        if (field != null) {
            field.requestFocus();
        }
    }

    /** The saved address fills the form to be edited; with none the form is empty for a new one. */
    private void showAddress(RequestBuilder.AddressItem a) {
        // The e-mail already in the form is the checkout's, not the address's: it stays.
        String email = text("email");
        // openAddressForm clears every field, email included, so the email is read before this
        // call and written back after it.
        openAddressForm(a != null ? "addressEdit" : "addressCreate");
        input("email").setText(email);
        if (a != null) {
            // Indices line up with FIELDS; slot 0 stands in for email and the loop starts at 1 so
            // email keeps its value.
            String[] values = {"", a.getFirstName(), a.getLastName(), a.getAddress1(), a.getAddress2(), a.getCity(),
                    a.getProvince(), a.getCountry(), a.getZip(), a.getPhone()};
            for (int i = 1; i < FIELDS.length; i++) {
                input(FIELDS[i]).setText(values[i]);
            }
        }
    }

    public void openAddressForm(String mode) {
        // This mode later decides, in submitAddress, between an edit and a create.
        addressInfo.mode = mode;
        for (String name : FIELDS) {
            input(name).setText("");
        }
        shippingLayout.setVisibility(View.VISIBLE);
        // Focus goes to the first address field the customer types.
        selectField("firstName");
    }

    /** Logged in: sets the checkout email, then saves the form address (an edit updates the edited one). */
    public void submitAddress(String mode) {
        // The form is checked first, so an incomplete form never starts a new checkout.
        if (!filled() || checkoutDropped()) {
            return;
        }
        Customer customer = CategoryRepository.getCustomer(Realm.getDefaultInstance());
        String token = customer == null ? null : customer.getAccessToken();
        CustomerInfo info = new CustomerInfo(text("email"));
        RequestBuilder.AddressInput input = addressInput();
        // The edit path needs both the edit mode and a saved address; otherwise the address is
        // created.
        CheckoutApi.fetchCustomer(info.getEmail(), "addressEdit".equals(mode) && shippingAddress != null
                ? new ShippingRetryCallback(this, token, input, token, info)
                : new ShippingResultCallback(this, input, token, info));
    }

    /** Guest: puts the form address on the checkout. */
    public void updateCheckoutAddress() {
        if (!filled()) {
            return;
        }
        RequestBuilder.MutationRequest request = CheckoutApi.buildCheckoutRequest(addressInput());
        // A null request means there was no checkout yet.
        if (request == null) {
            // No checkout yet: initCheckout was started, so the customer can try again.
            requireActivity().runOnUiThread(new DialogRunnable(this, null, 1));
            return;
        }
        CheckoutApi.executeRequest(request, new ResultForwarder(this, 2));
    }

    /** Guest with a new address: the checkout email first, then the address. */
    public void createCheckoutAddress() {
        // Same guards as submitAddress, but no token or customer info is passed.
        if (filled() && !checkoutDropped()) {
            CheckoutApi.fetchCustomer(text("email"), new ShippingResultCallback(this, addressInput(), null, null));
        }
    }

    public void createCustomerAddress() {
        // Always uses create mode, even when a saved address fills the form.
        submitAddress("addressCreate");
    }

    public void continueWithSelectedAddress() {
        // Sends the app-wide selectedAddress, not the form contents.
        CheckoutApi.updateCheckoutCustomer(MatkitApplication.instance.selectedAddress, new BranchCallbackHandler(this));
    }

    /** A failed reload dropped the checkout: a new one is started, and this try ends with the error alert. */
    private boolean checkoutDropped() {
        if (MatkitApplication.instance.checkout != null) {
            return false;
        }
        // A new checkout is started so the next attempt can succeed; this attempt stops here.
        MatkitApplication.instance.initCheckout();
        requireActivity().runOnUiThread(new DialogRunnable(this, null, 1));
        return true;
    }

    private void choosePickup() {
        if (checkoutDropped()) {
            return;
        }
        // Stored app-wide: the next onCreateView reads 1 as pick-up and 0 as delivery.
        MatkitApplication.instance.shippingType = 1;
        shippingLayout.setVisibility(View.GONE);
        pickupLayout.setVisibility(View.VISIBLE);
        // The lists are refilled inside the callback and bound on the UI thread.
        CheckoutApi.fetchDeliveryOptions(getContext(), (success, args) -> {
            if (getActivity() == null) {
                return;
            }
            if (!success) {
                getActivity().runOnUiThread(new DialogRunnable(this, null, 1));
                return;
            }
            pickupHandles.clear();
            pickupTitles.clear();
            // A missing key gives null, which leaves the lists empty.
            JSONArray options = ((JSONObject) args[0]).optJSONArray("pick_up_locations");
            for (int i = 0; options != null && i < options.length(); i++) {
                pickupHandles.add(options.optJSONObject(i).optString("handle"));
                pickupTitles.add(options.optJSONObject(i).optString("title"));
            }
            getActivity().runOnUiThread(() -> bindPickup(pickupList, pickupAdapter));
        });
    }

    private EditText input(String name) {
        return form.findViewWithTag(name);
    }

    private String text(String name) {
        // Trimmed, so a field holding only spaces counts as empty in filled().
        return input(name).getText().toString().trim();
    }

    private RequestBuilder.AddressInput addressInput() {
        // Email is not part of the address; it travels separately through fetchCustomer.
        RequestBuilder.AddressInput input = new RequestBuilder.AddressInput();
        input.setFirstName(text("firstName"));
        input.setLastName(text("lastName"));
        input.setAddress1(text("address1"));
        input.setAddress2(text("address2"));
        input.setCity(text("city"));
        input.setProvince(text("province"));
        input.setCountry(text("country"));
        input.setZip(text("zip"));
        input.setPhone(text("phone"));
        return input;
    }

    private static String describe(RequestBuilder.ShippingRate rate) {
        RequestBuilder.Money price = rate.getPrice();
        // For example "Standard  5.00 USD"; a rate without a price shows only its title.
        return price == null ? rate.getTitle() : rate.getTitle() + "  " + price.getAmount() + " " + price.getCurrencyCode();
    }
}
