/*
 * Holds app-wide state that screens and callbacks read through the static instance. onCreate must
 * run before any of it is used: it sets the instance, loads preferences, the saved auth token and
 * login state, applies a stored language, seeds the cart's country, and starts Firebase and the
 * push SDK. The cart lives here. setCart also records each server cart id in the preference set
 * "cartIds". initCheckout starts at most one checkout creation at a time. The GraphQL client is
 * built on first use from the server URL.
 */
package com.matkit;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.google.firebase.FirebaseApp;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.R;
import app.handlers.AppUtils;
import app.registry.SdkRegistry;
import app.model.ProductReviewSort;
import app.playback.CallbackAdapter;
import app.shop.callbacks.CheckoutApi;
import app.shop.util.CategoryRepository;
import graphql.GraphClient;
import io.realm.Realm;
import io.swagger.client.model.CategoryDto;
import shared.CompletionCallback;
import storefront.RequestBuilder;

/** The application: app-wide state shared by screens and callbacks. */
public class MatkitApplication extends Application {

    /**
     * Null until onCreate assigns it, so nothing may read it before the application is created.
     */
    public static MatkitApplication instance;

    public SharedPreferences preferences;

    public List<CategoryDto> categoryDtos;
    public List<String> languages;
    public java.util.ArrayList<ProductReviewSort> reviewSorts;
    public String authToken;
    public boolean syncCompleted;
    public String currencyCode;

    public RequestBuilder.CheckoutNode checkout;
    public String checkoutId;
    public int shippingType;
    public int addressMode;
    public boolean isLoggedIn;
    public RequestBuilder.AddressItem defaultAddress;
    public RequestBuilder.AddressItem selectedAddress;
    public RequestBuilder.AddressItem shippingAddress;
    public final CheckoutManager checkoutManager = new CheckoutManager();
    public final Set<String> selectedOptions = new LinkedHashSet<>();

    public RequestBuilder.Node activeNode;
    public String deepLinkUrl;
    public Long previewShopId;

    private GraphClient graphClient;
    private Cart cart = new Cart();
    private boolean checkoutPending;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Preferences are loaded first because the auth token read and speakChosenLanguage both
        // depend on them.
        preferences = getSharedPreferences("app", MODE_PRIVATE);
        authToken = preferences.getString(AppUtils.PREF_AUTH_TOKEN, null);
        // A customer stored by an earlier login is still logged in.
        isLoggedIn = CategoryRepository.getCustomer(Realm.getDefaultInstance()) != null;
        speakChosenLanguage();
        // The cart's data field takes the country code from AppUtils.getCountry.
        cart.data = AppUtils.getCountry();
        FirebaseApp.initializeApp(this);
        // The push URL is built inside a lambda, so it is computed from getServerUrl each time the
        // lambda is called rather than once here.
        SdkRegistry.initialize(getString(R.string.push_company_id), this, () -> getServerUrl() + "/push");
    }

    // A rotation or dark mode puts back the device's locale: the chosen language is spoken again.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        speakChosenLanguage();
    }

    // A language chosen before is spoken again, in the region picked with it (one only matched to the device's
    // language at a start follows the device).
    private void speakChosenLanguage() {
        String language = CategoryRepository.getSettings(Realm.getDefaultInstance()).language;
        String tag = preferences.getString("languageTag", null);
        // A language is applied only when both a stored settings language and a saved
        // "languageTag" exist; if either is null, the device locale stays.
        if (language != null && tag != null) {
            AppUtils.applyLanguage(tag);
        }
    }

    public String getServerUrl() {
        // A non-empty system property "shop.server" overrides the server URL; if it is unset or
        // empty, the resource R.string.server_url is used.
        String url = System.getProperty("shop.server");
        return url == null || url.isEmpty() ? getString(R.string.server_url) : url;
    }

    public GraphClient getGraphClient() {
        // The client is created once and kept, so a later change to the server URL does not reach
        // it.
        if (graphClient == null) {
            graphClient = new GraphClient(getServerUrl() + "/graphql");
        }
        return graphClient;
    }

    public void setCheckout(RequestBuilder.CheckoutNode checkout) {
        this.checkout = checkout;
        // A null checkout or a checkout without an id gives a null checkoutId; otherwise the id's
        // id string is kept.
        this.checkoutId = checkout == null || checkout.getId() == null ? null : checkout.getId().id;
    }

    public void initCheckout() {
        // Guards against a second creation while one is in flight; the completion callback resets
        // the flag to false.
        if (checkoutPending) {
            return;
        }
        checkoutPending = true;
        // CreateCallback stores the new checkout through setCheckout.
        CheckoutApi.createCheckout(cart.id, null, new CallbackAdapter((CompletionCallback) done -> checkoutPending = false, 0));
    }

    public Cart getCart() {
        return cart;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
        if (cart != null && cart.id != null) {
            // The stored set is copied before it is changed, as SharedPreferences requires that
            // the returned set not be modified. A repeated cart id collapses in the set.
            Set<String> ids = new HashSet<>(preferences.getStringSet("cartIds", new HashSet<>()));
            ids.add(cart.id);
            preferences.edit().putStringSet("cartIds", ids).apply();
        }
    }

    public boolean isCartSynced() {
        return cart != null && cart.id != null;
    }

    public Set<String> getCartIds() {
        Set<String> ids = preferences.getStringSet("cartIds", null);
        // An empty set is also reported as null, so callers need only check for null.
        return ids == null || ids.isEmpty() ? null : ids;
    }

    public Map<String, Integer> getItemMap() {
        // Returns the cart's live map, so callers that change it change the cart itself.
        return cart.items;
    }

    public LinkedHashMap<String, Integer> lineItemQuantities() {
        // Returns a copy that keeps insertion order; changing it does not touch the cart.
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

        public Cart copy() {
            Cart copy = new Cart();
            copy.id = id;
            copy.data = data;
            // The items go into the copy's own map, so later edits to either cart do not affect
            // the other.
            copy.items.putAll(items);
            return copy;
        }
    }

    /** Display symbol of the shop currency. */
    public static class Currency {
        public final String symbol;

        Currency(String code) {
            // With a null code, getInstance throws and the symbol stays "". With an unknown code
            // such as "XYZ", it also throws and the symbol stays "XYZ". With a known code, the
            // symbol comes from the default locale.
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
