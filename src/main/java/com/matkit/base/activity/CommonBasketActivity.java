/*
 * Basket screen driven by the application cart's variant-to-quantity map. BasketAdapter shows one
 * row per entry. The plus, minus and remove buttons go through changeLine, which edits the map,
 * redraws the rows and totals, sends the lines with CheckoutApi.updateLineItems, and on success
 * applies the stored discount codes again. A protection switch adds or removes a configured
 * protection variant as an ordinary line, saving the cart first. selectCart can load a saved
 * server cart's lines into the map. applyDiscountCodes looks up each code before sending the apply
 * mutation for it.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.MatkitApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.R;
import app.callbacks.MultiTaskRunnable;
import app.common.OrderCallback;
import app.model.CartItem;
import com.google.gson.JsonParser;
import graphql.ResponseNode;
import io.realm.Realm;
import kotlin.Unit;
import model.Product;
import storefront.CallResult;
import app.handlers.AppUtils;
import app.handlers.BasketCheckedChangeListener;
import app.handlers.BasketEnabledCallback;
import app.handlers.BasketEnabledResultCallback;
import app.handlers.BasketLoadClickListener;
import app.handlers.BasketLoginCallback;
import app.handlers.BasketResultCallback;
import app.handlers.BasketRunOnUiCallback;
import app.handlers.BasketStatusCallback;
import app.handlers.BasketTitleCallback;
import app.handlers.BasketUpdateRunnable;
import app.handlers.CartProtectionCallback;
import app.handlers.DelayedActionRunnable;
import app.handlers.MultiActionBasketClickListener;
import app.handlers.StaticClickListener;
import app.models.CartStore;
import app.shop.callbacks.ApplyDiscountCodeHandler;
import app.shop.callbacks.CheckoutApi;
import app.shop.callbacks.ResultCallback;
import query.GraphQlWriter;
import storefront.RequestBuilder;

/** The basket: lines, a checkout option (extra "checkoutOption"), discount codes, protection note. */
public class CommonBasketActivity extends MatkitBaseActivity {

    /**
     * Set true in onResume and false in onPause; it is static, so it is shared by every basket
     * screen instance.
     */
    public static boolean isVisible;

    public String checkoutOption;
    public BasketAdapter basketAdapter;
    public View progressLayout;
    public EditText discountCodeInput;
    // Discount codes applied to the checkout.
    public final ArrayList<String> appliedCodes = new ArrayList<>();
    public View discountCodeLayout;
    public View protectionLayout;
    public TextView protectionText;
    private TextView totalText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basket);
        progressLayout = findViewById(R.id.progressBar);
        // Taps on the progress view while a change is sent do nothing.
        progressLayout.setOnClickListener(StaticClickListener.basketInstance);
        discountCodeInput = findViewById(R.id.input);
        discountCodeLayout = findViewById(R.id.discountCodeLayout);
        protectionLayout = findViewById(R.id.protectionLayout);
        protectionText = findViewById(R.id.protectionText);
        totalText = findViewById(R.id.totalText);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        basketAdapter = new BasketAdapter();
        list.setAdapter(basketAdapter);
        checkoutOption = getIntent().getStringExtra("checkoutOption");
        if (checkoutOption != null) {
            CheckBox optionSwitch = findViewById(R.id.optionSwitch);
            optionSwitch.setText(checkoutOption);
            // The switch state is read from the app-wide selectedOptions set, so it matches
            // choices made on earlier screens.
            optionSwitch.setChecked(MatkitApplication.instance.selectedOptions.contains(checkoutOption));
            optionSwitch.setVisibility(View.VISIBLE);
            optionSwitch.setOnCheckedChangeListener(new BasketCheckedChangeListener(this));
        }
        findViewById(R.id.actionButton).setOnClickListener(new MultiActionBasketClickListener(this, 0));
        findViewById(R.id.checkoutButton).setOnClickListener(new BasketLoadClickListener(this, null, "checkout"));
        // Only a logged-in customer is associated with the checkout; BasketLoginCallback receives
        // the answer.
        if (MatkitApplication.instance.isLoggedIn) {
            CheckoutApi.associateCustomer(new BasketLoginCallback(this));
        }
        // onCreate runs on the main thread, where runOnUiThread runs the runnable at once instead
        // of posting it.
        runOnUiThread(new DelayedActionRunnable(this, 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        // The lines may have changed elsewhere (an order completed in the web checkout), and a failed
        // reload in the checkout may have dropped the checkout.
        reloadCart();
        if (MatkitApplication.instance.checkout == null) {
            // initCheckout ignores the call if a creation is already pending.
            MatkitApplication.instance.initCheckout();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    public void loadBasket() {
        reloadCart();
        // A cart with a server id has its lines sent again. Without one, a checkout is created if
        // none exists.
        if (MatkitApplication.instance.isCartSynced()) {
            refreshCart();
        } else if (MatkitApplication.instance.checkout == null) {
            MatkitApplication.instance.initCheckout();
        }
    }

    /** Sets a line's quantity (0 removes it) and sends the lines; callback gets the answer. */
    public void changeLine(String variantId, int quantity, ResultCallback callback) {
        // A quantity of 0 deletes the entry; any other value is stored as given. The map changes
        // before the request is sent.
        if (quantity == 0) {
            MatkitApplication.instance.getItemMap().remove(variantId);
        } else {
            MatkitApplication.instance.getItemMap().put(variantId, quantity);
        }
        // Rows and totals are redrawn from the changed map before the server answers.
        reloadCart();
        progressLayout.setVisibility(View.VISIBLE);
        CheckoutApi.updateLineItems((ok, args) -> {
            callback.onResult(ok, args);
            // The lines go on a new checkout: the codes applied before are applied to it again (only a refusal is told).
            if (ok && !appliedCodes.isEmpty()) {
                // A copy of the code list is passed, so later changes to appliedCodes do not alter
                // the codes being applied. The true flag runs them silently.
                runOnUiThread(() -> applyDiscountCodes(new ArrayList<>(appliedCodes), true));
            }
        });
    }

    // Shipping protection is a line of its own; a failed add puts back the basket saved before it.
    private void protect(boolean on) {
        String variantId = getString(R.string.cart_protection_variant);
        if (on) {
            // A copy is saved, so later edits to the live cart do not change the saved basket.
            CartStore.save(MatkitApplication.instance.getCart().copy());
            changeLine(variantId, 1, (ok, args) -> runOnUiThread(() -> {
                progressLayout.setVisibility(View.GONE);
                new CartProtectionCallback(this).onResult(ok, args);
                if (!ok) {
                    // Runs directly because this callback is already on the main thread.
                    new BasketUpdateRunnable(this, false, args).run();
                }
            }));
        } else {
            // Switching off sends quantity 0, which removes the protection line.
            changeLine(variantId, 0, new BasketStatusCallback(this, false)::onResult);
        }
    }

    public void reloadCart() {
        basketAdapter.refresh();
        updateTotals();
        // The protection switch and note follow the protection line.
        boolean protectedCart = MatkitApplication.instance.getItemMap().containsKey(getString(R.string.cart_protection_variant));
        CheckBox protectionSwitch = findViewById(R.id.protectionSwitch);
        // The listener is removed before setChecked and set again after it. Otherwise, setting the
        // state from the map would call protect and send another change.
        protectionSwitch.setOnCheckedChangeListener(null);
        protectionSwitch.setChecked(protectedCart);
        protectionSwitch.setOnCheckedChangeListener((v, on) -> protect(on));
        // The note is shown, and its text set, only while the protection line is in the map.
        protectionLayout.setVisibility(protectedCart ? View.VISIBLE : View.GONE);
        if (protectedCart) {
            protectionText.setText(R.string.cart_protection_added);
        }
    }

    public void refreshCart() {
        CheckoutApi.updateLineItems(new BasketRunOnUiCallback(this));
    }

    public void updateBasket() {
        refreshCart();
        updateTotals();
    }

    public void updateTotals() {
        int count = 0;
        // Counts units, not lines. For example, quantities 2 and 3 give 5.
        for (Integer quantity : MatkitApplication.instance.getItemMap().values()) {
            count += quantity;
        }
        // The count is passed twice: once to pick the plural form and once as the format argument.
        totalText.setText(getResources().getQuantityString(R.plurals.screen_basket_total, count, count));
    }

    public void selectCart(String cartId, boolean reload) {
        MatkitApplication.Cart cart = MatkitApplication.instance.getCart();
        // The current cart object is changed in place. setCart is then called so the id is
        // recorded in the "cartIds" preference.
        cart.id = cartId;
        MatkitApplication.instance.setCart(cart);
        // With reload false, only the id is recorded and the basket is not changed.
        if (reload) {
            // The saved cart's lines come back into the basket before it reloads.
            RequestBuilder.ApiRequest request = RequestBuilder.graphQuery(AppUtils.getQueryDirectives(), q -> {
                q.addField("cart");
                q.builder.append("(id:");
                GraphQlWriter.appendString(q.builder, cartId);
                // Requests at most the first 250 lines of the saved cart.
                q.builder.append("){lines(first:250){edges{node{id,quantity,merchandise{... on ProductVariant{id,product{id,title}}}}}}}");
            });
            OrderCallback restore = (saved, items) -> {
                // Null items count as none. Each restored item overwrites any quantity already
                // held for its variant, and the basket then reloads.
                for (Object item : items == null ? List.of() : items) {
                    MatkitApplication.instance.getItemMap().put(((CartItem) item).variantId, ((CartItem) item).quantity);
                }
                loadBasket();
            };
            MatkitApplication.instance.getGraphClient().newCall(request).enqueue(result -> {
                Object data = result instanceof CallResult.Success ? ((CallResult.Success) result).response.data : null;
                // A failed call, a missing data object or a null cart just reloads the basket.
                // Otherwise, a MultiTaskRunnable of kind 5 is given the parsed order request and
                // the restore callback.
                runOnUiThread(data == null || ((ResponseNode) data).getField("cart") == null ? this::loadBasket
                        : new MultiTaskRunnable(new RequestBuilder.OrderRequest(JsonParser.parseString(data.toString()).getAsJsonObject()), restore, 5));
                // The callback must return Unit.INSTANCE because it is a Kotlin function type.
                return Unit.INSTANCE;
            });
        }
    }

    public void applyDiscountCodes(ArrayList<String> codes, boolean silent) {
        progressLayout.setVisibility(View.VISIBLE);
        // Each code is checked and applied separately with its own BasketResultCallback; the
        // progress view is shown once for all of them.
        for (String code : codes) {
            BasketResultCallback result = new BasketResultCallback(this, code, silent);
            CheckoutApi.applyDiscountCode(code, (found, args) -> {
                // A code that is not found is reported false with the lookup's arguments, and no
                // mutation is sent for it.
                if (!found) {
                    result.onResult(false, args);
                    return;
                }
                RequestBuilder.MutationRequest mutation = RequestBuilder.mutation(AppUtils.getQueryDirectives(), request -> {
                    request.addField("checkoutDiscountCodeApplyV2");
                    request.queryBuilder.append("(discountCode:");
                    GraphQlWriter.appendString(request.queryBuilder, code);
                    request.queryBuilder.append(",checkoutId:");
                    // checkoutId is read when the mutation is built, after the lookup answers, so
                    // the checkout current at that moment is used.
                    GraphQlWriter.appendString(request.queryBuilder, MatkitApplication.instance.checkoutId);
                    request.queryBuilder.append("){checkout{id},checkoutUserErrors{code,field,message}}");
                });
                MatkitApplication.instance.getGraphClient().mutateGraph(mutation)
                        .enqueue(new ApplyDiscountCodeHandler(mutation, this, result));
            });
        }
    }

    /** Basket lines: variant id and quantity, with plus, minus and remove. */
    public class BasketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holds the map's entries as of the last refresh; rows come from this list, not from the
         * map directly.
         */
        private final List<Map.Entry<String, Integer>> lines = new ArrayList<>();

        public void refresh() {
            lines.clear();
            lines.addAll(MatkitApplication.instance.getItemMap().entrySet());
            // Every row is redrawn because the whole list was rebuilt.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_basket_line, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String id = lines.get(position).getKey();
            int quantity = lines.get(position).getValue();
            View row = holder.itemView;
            CommonBasketActivity basket = CommonBasketActivity.this;
            // The protection line, a stored product and a stored cart line show their names in place of the variant id.
            Product product = Realm.getDefaultInstance().where(Product.class).equalTo("variantId", id).findFirst();
            CartItem line = Realm.getDefaultInstance().where(CartItem.class).equalTo("variantId", id).findFirst();
            // The name is chosen in this order: the protection label, the stored product's title,
            // the stored cart line's title, then the raw variant id.
            String name = id.equals(getString(R.string.cart_protection_variant)) ? getString(R.string.cart_protection)
                    : product != null ? product.title : line != null && line.title != null ? line.title : id;
            ((TextView) row.findViewById(R.id.lineTitle)).setText(quantity + " × " + name);
            row.findViewById(R.id.plusButton).setOnClickListener(v ->
                    changeLine(id, quantity + 1, new BasketEnabledResultCallback(basket, true)));
            row.findViewById(R.id.minusButton).setOnClickListener(v ->
                    changeLine(id, Math.max(1, quantity - 1), new BasketEnabledCallback(basket, true)));
            row.findViewById(R.id.removeButton).setOnClickListener(v ->
                    changeLine(id, 0, new BasketTitleCallback(basket, getString(R.string.basket_removed), true, name)));
        }

        @Override
        public int getItemCount() {
            return lines.size();
        }
    }
}
