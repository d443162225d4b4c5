package com.matkit;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.R;
import app.model.ProductReviewSort;
import app.shop.callbacks.CheckoutApi;
import graphql.GraphClient;
import io.swagger.client.model.CategoryDto;
import storefront.RequestBuilder;

/**
 * The application: holds the app-wide state the screens and callbacks share (preferences, the
 * storefront client, the current checkout, the basket and the choices made during a session).
 */
public class MatkitApplication extends Application {

    public static MatkitApplication instance;

    public SharedPreferences preferences;

    /** Backend category configs used to map storefront collections to categories. */
    public List<CategoryDto> categoryDtos;
    /** Language codes the backend offers. */
    public List<String> languages;
    public java.util.ArrayList<ProductReviewSort> reviewSorts;
    /** Token of the app backend, sent by the REST client. */
    public String authToken;
    public boolean syncCompleted;
    public String currencyCode;

    /** The current storefront checkout and its gid, both null until one exists. */
    public RequestBuilder.CheckoutNode checkout;
    public String checkoutId;
    /** 0 = delivery to an address, otherwise pick-up in store. */
    public int shippingType;
    /** 1 while the user picks one of the saved addresses. */
    public int addressMode;
    public boolean isLoggedIn;
    public RequestBuilder.AddressItem defaultAddress;
    public RequestBuilder.AddressItem selectedAddress;
    public RequestBuilder.AddressItem shippingAddress;
    public final CheckoutManager checkoutManager = new CheckoutManager();
    /** Checkout options (e.g. gift wrap) ticked on the basket screen. */
    public final Set<String> selectedOptions = new LinkedHashSet<>();

    /** Node (product, collection, page) the user has open. */
    public RequestBuilder.Node activeNode;
    /** Link a deep link asked the next screen to open. */
    public String deepLinkUrl;
    public Long previewShopId;

    private GraphClient graphClient;
    private Cart cart = new Cart();
    private boolean checkoutPending;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences("app", MODE_PRIVATE);
    }

    /** Base URL of the storefront and backend server; the system property shop.server wins. */
    public String getServerUrl() {
        String url = System.getProperty("shop.server");
        return url == null || url.isEmpty() ? getString(R.string.server_url) : url;
    }

    public GraphClient getGraphClient() {
        if (graphClient == null) {
            graphClient = new GraphClient(getServerUrl() + "/graphql");
        }
        return graphClient;
    }

    public void setCheckout(RequestBuilder.CheckoutNode checkout) {
        this.checkout = checkout;
        this.checkoutId = checkout == null || checkout.getId() == null ? null : checkout.getId().id;
    }

    /** Starts creating a checkout for the basket; the answer is stored through setCheckout. */
    public void initCheckout() {
        if (checkoutPending) {
            return;
        }
        checkoutPending = true;
        CheckoutApi.createCheckout(cart == null ? null : cart.id, null, (success, args) -> {
            checkoutPending = false;
            if (success && args != null && args.length > 0 && args[0] instanceof RequestBuilder.CheckoutNode) {
                setCheckout((RequestBuilder.CheckoutNode) args[0]);
            }
        });
    }

    public Cart getCart() {
        return cart;
    }

    /** Makes the given cart the basket and remembers its server id. */
    public void setCart(Cart cart) {
        this.cart = cart;
        if (cart != null && cart.id != null) {
            Set<String> ids = new HashSet<>(preferences.getStringSet("cartIds", new HashSet<>()));
            ids.add(cart.id);
            preferences.edit().putStringSet("cartIds", ids).apply();
        }
    }

    /** True when the basket belongs to a cart the server knows. */
    public boolean isCartSynced() {
        return cart != null && cart.id != null;
    }

    /** Ids of the carts this device has used, or null when there are none. */
    public Set<String> getCartIds() {
        Set<String> ids = preferences.getStringSet("cartIds", null);
        return ids == null || ids.isEmpty() ? null : ids;
    }

    /** Variant id to quantity, in the order the variants were added. */
    public Map<String, Integer> getItemMap() {
        return cart.items;
    }

    public LinkedHashMap<String, Integer> lineItemQuantities() {
        return new LinkedHashMap<>(cart.items);
    }

    public void removeSelectedOption(String option) {
        selectedOptions.remove(option);
    }

    public Currency getCurrency() {
        return new Currency(currencyCode);
    }

    /** A basket: the server cart id, the buyer's country code and variant quantities. */
    public static class Cart {
        public String id;
        public String data;
        public final LinkedHashMap<String, Integer> items = new LinkedHashMap<>();
    }

    /** Code and display symbol of the shop currency. */
    public static class Currency {
        public final String code;
        public final String symbol;

        Currency(String code) {
            this.code = code;
            String shown = code == null ? "" : code;
            try {
                shown = java.util.Currency.getInstance(code).getSymbol();
            } catch (RuntimeException unknownCode) {
                // keeps the code itself as the symbol
            }
            this.symbol = shown;
        }
    }

    /** Contact data of a guest checkout, kept on the device until the checkout is updated. */
    public static class CheckoutManager {
        public RequestBuilder.AddressItem shippingAddress;

        public void updateShippingAddress(RequestBuilder.AddressItem address) {
            shippingAddress = address;
        }
    }
}
