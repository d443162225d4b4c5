/*
 * Loads the stored customer's saved addresses into AddressAdapter, where a tap on a row sets
 * selectedAddress and selectedAddressId. From that selection the activity can save a new country
 * and province for the address, or continue to checkout. continueToCheckout picks a mutation and a
 * callback from the "from" extra and the step. Network callbacks report back through handleResult,
 * handleFailure or finishWithAddress, and each of these posts its view work with runOnUiThread so
 * it may be called off the main thread. Besides its own fields, the screen reads and writes
 * MatkitApplication.instance.addressMode, shippingAddress and checkout.
 */
package com.matkit.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.MatkitApplication;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import actions.AddressHandler;
import api.QueryCallback;
import app.R;
import app.callbacks.ActionRunnable;
import app.handlers.AddressCallback;
import app.handlers.AddressLoginClickListener;
import app.handlers.AppUtils;
import app.handlers.ChooseAddressResultCallback;
import app.handlers.DismissClickListener;
import app.handlers.MultiActionAddressClickListener;
import app.handlers.MultiActionClickListener;
import app.handlers.MultiActionClickListenerTwo;
import app.handlers.MultiActionRunnable;
import app.playback.ActionCallbackAdapter;
import app.playback.CallbackRunner;
import app.shop.callbacks.CheckoutApi;
import app.shop.callbacks.CustomerAddressUpdateQuery;
import app.shop.callbacks.CustomerCallback;
import app.shop.callbacks.GraphMutationCallback;
import app.playback.AddressLoader;
import app.shop.util.CategoryRepository;
import graphql.AddressId;
import io.realm.Realm;
import storefront.RequestBuilder;
import util.AlertDialogBuilder;

/** The customer's saved addresses: pick, edit, delete or add one, then make it the default and go on to checkout. */
public class CommonChooseAdressActivity extends MatkitBaseActivity {

    /**
     * The "from" extra. "MY_ACCOUNT" switches continueToCheckout to the account callbacks, and
     * "checkout" makes finishWithAddress set the application's shippingAddress.
     */
    public String source;
    /**
     * Access token of the customer stored in Realm. It stays null when no customer is stored, and
     * then neither onCreate nor onRestart loads the list.
     */
    public String accessToken;
    /**
     * Set only together with selectedAddressId, by a row tap in AddressAdapter. The adapter
     * compares rows to it by identity to highlight the chosen one.
     */
    public RequestBuilder.AddressItem selectedAddress;
    public AddressId selectedAddressId;
    public View saveButton;
    public View progressBar;
    public View addressListLayout;
    public View addressFormLayout;
    public EditText countryInput;
    public EditText provinceInput;
    /**
     * English display names of every ISO country code, sorted in onCreate.
     */
    public final List<String> countries = new ArrayList<>();
    public final List<String> provinces = new ArrayList<>();
    public AddressAdapter addressAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        source = getIntent().getStringExtra("from");
        saveButton = findViewById(R.id.actionButton);
        progressBar = findViewById(R.id.progressBar);
        addressListLayout = findViewById(R.id.addressListLayout);
        addressFormLayout = findViewById(R.id.addressFormLayout);
        countryInput = findViewById(R.id.countryInput);
        provinceInput = findViewById(R.id.provinceInput);
        for (String code : Locale.getISOCountries()) {
            // Named as the store names an address's country (a name in the device's language is not one it knows).
            countries.add(new Locale("", code).getDisplayCountry(Locale.ENGLISH));
        }
        // A Collator orders the names by English rules rather than by character code, so a name
        // starting with an accented letter sorts next to its base letter instead of after "Z".
        Collections.sort(countries, Collator.getInstance(Locale.ENGLISH));
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new AddressAdapter(this);
        list.setAdapter(addressAdapter);
        findViewById(R.id.backButton).setOnClickListener(new DismissClickListener(this, 0));
        AddressLoginClickListener add = new AddressLoginClickListener(this, 0);
        // The add button clears addressMode before handing the click to the shared listener, so
        // the form it opens is not left in an edit mode.
        findViewById(R.id.addButton).setOnClickListener(v -> {
            // A new address is typed, so an earlier edit's mode no longer holds.
            MatkitApplication.instance.addressMode = 0;
            add.onClick(v);
        });
        findViewById(R.id.editButton).setOnClickListener(new MultiActionClickListenerTwo(this, 0));
        findViewById(R.id.saveButton).setOnClickListener(v -> saveForm());
        findViewById(R.id.reviewButton).setOnClickListener(new MultiActionClickListener(this, 0));
        saveButton.setOnClickListener(new MultiActionAddressClickListener(this, 0));
        // Only a stored customer gives an access token; without one the list stays empty.
        if (CategoryRepository.getCustomer(Realm.getDefaultInstance()) != null) {
            accessToken = CategoryRepository.getCustomer(Realm.getDefaultInstance()).getAccessToken();
            loadAddresses();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // An address added on the checkout screen shows when the customer comes back.
        if (accessToken != null) {
            loadAddresses();
        }
    }

    @Override
    protected void onDestroy() {
        // The edit mode set by this screen's address form ends with it.
        MatkitApplication.instance.addressMode = 0;
        super.onDestroy();
    }

    /**
     * Shows the progress bar and enqueues the address query for accessToken. The response is
     * handed to an AddressHandler built with this activity.
     */
    public void loadAddresses() {
        progressBar.setVisibility(View.VISIBLE);
        RequestBuilder.ApiRequest query = RequestBuilder.graphQuery(AppUtils.getQueryDirectives(), new AddressLoader(accessToken));
        MatkitApplication.instance.getGraphClient().newCall(query).enqueue(new QueryCallback(query, new AddressHandler(this)));
    }

    public boolean hasCheckout() {
        return MatkitApplication.instance.checkout != null;
    }

    /**
     * Sends only the country and province from the form; CustomerAddressUpdateQuery is also given
     * selectedAddress and the token to build the update. The response is passed to an
     * AddressLoader built with this activity.
     */
    private void saveForm() {
        // With no addresses there is none to edit or to continue with.
        if (selectedAddress == null) {
            return;
        }
        RequestBuilder.AddressInput input = new RequestBuilder.AddressInput();
        input.setCountry(countryInput.getText().toString());
        input.setProvince(provinceInput.getText().toString());
        RequestBuilder.MutationRequest mutation = RequestBuilder.mutation(AppUtils.getQueryDirectives(),
                new CustomerAddressUpdateQuery(accessToken, selectedAddress, input));
        MatkitApplication.instance.getGraphClient().mutateGraph(mutation)
                .enqueue(new GraphMutationCallback(mutation, new AddressLoader(this)));
    }

    /**
     * Four cases, traced from source and step. For step "review" from "MY_ACCOUNT", the customer
     * mutation with selectedAddressId goes to ActionCallbackAdapter. For "review" from elsewhere,
     * it goes to ChooseAddressResultCallback. For any other step from "MY_ACCOUNT",
     * updateCheckoutCustomer goes to a CallbackRunner. Otherwise it goes to an AddressCallback,
     * unless there is no checkout, in which case MultiActionRunnable runs instead. That check
     * comes before the null-selection check, so it applies even when nothing is selected.
     */
    public void continueToCheckout(String step) {
        boolean account = "MY_ACCOUNT".equals(source);
        boolean review = "review".equals(step);
        if (!review && !account && !hasCheckout()) {
            new MultiActionRunnable(this, 0).run();
            return;
        }
        if (selectedAddress == null) {
            return;
        }
        // The save button stays disabled while a request is out, which stops a second tap from
        // sending it again. Only handleFailure enables it again; on success the screen finishes.
        saveButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        if (review) {
            RequestBuilder.MutationRequest mutation = CheckoutApi.buildMutation(selectedAddressId, new RequestBuilder.CustomerInput(accessToken));
            MatkitApplication.instance.getGraphClient().mutateGraph(mutation).enqueue(new CustomerCallback(mutation,
                    account ? new ActionCallbackAdapter(this) : new ChooseAddressResultCallback(this)));
        } else {
            CheckoutApi.updateCheckoutCustomer(selectedAddress,
                    account ? new CallbackRunner(this, selectedAddressId.id, 1) : new AddressCallback(this, selectedAddressId.id));
        }
    }

    /**
     * Posted to the UI thread, so a network callback can call it directly. The caller gets
     * RESULT_OK with the id in the "addressId" extra.
     */
    public void finishWithAddress(String addressId) {
        runOnUiThread(() -> {
            if ("checkout".equals(source)) {
                // The checkout that asked for it ships to this address.
                MatkitApplication.instance.shippingAddress = selectedAddress;
            }
            setResult(RESULT_OK, new Intent().putExtra("addressId", addressId));
            finish();
        });
    }

    /**
     * Both steps post to the UI thread in order, so the progress bar is hidden before the result
     * is set and the screen finishes.
     */
    public void handleResult(String addressId) {
        runOnUiThread(() -> progressBar.setVisibility(View.GONE));
        finishWithAddress(addressId);
    }

    /**
     * Hides the progress bar, enables the save button again and shows an error dialog whose only
     * button is OK.
     */
    public void handleFailure() {
        runOnUiThread(() -> {
            progressBar.setVisibility(View.GONE);
            saveButton.setEnabled(true);
            new AlertDialogBuilder(this).show(getString(R.string.ann_error_has_occured),
                    getString(R.string.button_title_ok).toUpperCase(), null, false);
        });
    }

    /**
     * Besides filling the field from the chosen address, it binds a pick list of the given names.
     * With nothing chosen the field is cleared.
     */
    public void setupCountryPicker(EditText input, List<String> countries) {
        // An edit starts from the chosen address, so what is not changed is sent as it was.
        input.setText(selectedAddress == null ? null : selectedAddress.getCountry());
        bindPicker(input, countries);
    }

    public void setupProvincePicker(EditText input, List<String> provinces) {
        input.setText(selectedAddress == null ? null : selectedAddress.getProvince());
        // With no provinces to pick from, the province is typed.
        if (provinces.isEmpty()) {
            input.setFocusableInTouchMode(true);
            input.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            bindPicker(input, provinces);
        }
    }

    /**
     * The choices are copied into an array when bound, so later changes to the list do not reach
     * this picker. A tap opens a dialog, and the picked item is written into the field.
     */
    private void bindPicker(EditText input, List<String> choices) {
        String[] items = choices.toArray(new String[0]);
        input.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setItems(items, (dialog, which) -> input.setText(items[which])).show());
    }

    /** Back to the account screen after a failed step opened from there. */
    public static class ReturnToAccountRunnable implements Runnable {
        public final CommonChooseAdressActivity activity;

        public ReturnToAccountRunnable(CommonChooseAdressActivity activity) {
            this.activity = activity;
        }

        /**
         * Only finishes the screen and sets no result of its own.
         */
        @Override
        public void run() {
            activity.finish();
        }
    }

    /** Rows of saved addresses: a tap selects one, its delete button asks to delete it. */
    public static class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final CommonChooseAdressActivity activity;
        public final List<RequestBuilder.AddressItem> addresses = new ArrayList<>();

        public AddressAdapter(CommonChooseAdressActivity activity) {
            this.activity = activity;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is built in code: the text has weight 1 and takes the width the delete
            // button leaves. onBindViewHolder relies on the text being child 0 and the button
            // child 1.
            LinearLayout row = new LinearLayout(parent.getContext());
            TextView text = new TextView(parent.getContext());
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            ImageButton delete = new ImageButton(parent.getContext());
            delete.setImageResource(android.R.drawable.ic_menu_delete);
            row.addView(delete);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RequestBuilder.AddressItem item = addresses.get(position);
            // The text is "address1, zip city", with the null parts shown as empty. For example,
            // "Main St 1" with no zip and city "Berlin" gives "Main St 1, " + " Berlin".trim(),
            // which is "Main St 1, Berlin".
            ViewGroup row = (ViewGroup) holder.itemView;
            ((TextView) row.getChildAt(0)).setText(Objects.toString(item.getAddress1(), "") + ", "
                    + (Objects.toString(item.getZip(), "") + " " + Objects.toString(item.getCity(), "")).trim());
            // Uses ==, so an item that is a different object than selectedAddress is not
            // highlighted even when it holds the same data.
            row.setSelected(item == activity.selectedAddress);
            row.setBackgroundColor(item == activity.selectedAddress ? 0x22000000 : 0);
            row.setOnClickListener(v -> {
                activity.selectedAddress = item;
                activity.selectedAddressId = item.getId();
                // Rebinds every row, so the previously highlighted row loses its background and
                // the tapped one gains it.
                notifyDataSetChanged();
            });
            row.getChildAt(1).setOnClickListener(v -> new ActionRunnable(this, item, 1).run());
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }
    }
}
