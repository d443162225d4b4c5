package app.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.BlogArticleDetailActivity;
import com.matkit.base.activity.CommonBasketActivity;
import com.matkit.base.activity.CommonCategoryActivity;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.activity.CommonShowcaseUrlActivity;
import com.matkit.base.activity.CustomizeProductDetailActivity;
import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.theme5.activity.Theme5MainActivity;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import io.realm.exceptions.RealmException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

import app.R;
import app.model.CartItem;
import app.model.VariantItem;
import app.shop.callbacks.CheckoutApi;
import app.shop.callbacks.ResultCallback;
import app.shop.util.CategoryRepository;
import graphql.AddressId;
import io.realm.BaseRealm;
import io.realm.Realm;
import model.Product;
import model.StoreSettings;
import query.QueryDirective;
import session.SessionStore;
import util.SettingsManager;

/**
 * Small shared helpers; also supplies the scheduled executor component.
 */
public final class AppUtils implements ComponentFactory {

    /**
     * Shared instance; the factory holds no state.
     */
    public static final AppUtils instance = new AppUtils();

    @Override
    public Object create(ComponentContainer container) {
        // The value from ExecutorsRegistrar.c is cast to ScheduledExecutorService, so a value of
        // any other type throws here.
        return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
    }

    /**
     * Returns a new Bundle with a single string key-value pair.
     *
     * @param key   Bundle key.
     * @param value String value.
     * @return Populated Bundle.
     */
    public static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Calls {@code checkIfValid()} on the given realm and returns a {@link RealmException} with the given message.
     *
     * @param store   The realm instance.
     * @param message Exception message.
     * @return RealmException with message.
     */
    public static RealmException createRealmException(BaseRealm store, String message) {
        // checkIfValid() runs before the exception is built. The exception is only returned, so callers must
        // throw it themselves.
        store.checkIfValid();
        return new RealmException(message);
    }

    /**
     * Appends three strings to the given StringBuilder.
     *
     * @param sb The target StringBuilder.
     * @param a  First string.
     * @param b  Second string.
     * @param c  Third string.
     */
    public static void appendAll(
            StringBuilder sb,
            String a,
            String b,
            String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    /**
     * Returns the store settings feature flag.
     */
    public static boolean isFlagEnabled() {
        // Only checks that a settings instance exists, throwing NullPointerException if not; the
        // flag itself is read statically from StoreSettings.
        Objects.requireNonNull(SettingsManager.getInstance());
        return StoreSettings.isFeatureEnabled();
    }

    // Preference keys of the backend token and of the pick-up location the customer chose.
    public static final String PREF_AUTH_TOKEN = "authToken";
    public static final String PREF_PICK_UP_HANDLE = "pickUpHandle";

    /** Directives for every storefront operation: @inContext with the app's country and language. */
    public static List<QueryDirective> getQueryDirectives() {
        List<QueryDirective> directives = new ArrayList<>();
        Locale locale = getLocale();
        List<String> arguments = new ArrayList<>();
        String country = getCountry();
        if (!country.isEmpty()) {
            arguments.add("country");
            arguments.add(country);
        }
        if (!locale.getLanguage().isEmpty()) {
            arguments.add("language");
            // From the language tag, which names Hebrew, Indonesian and Yiddish as the storefront does (HE, ID, YI);
            // Chinese and Portuguese go by region (ZH_TW, PT_BR), as a store publishes them.
            String language = locale.toLanguageTag().split("-")[0].toUpperCase(Locale.ROOT);
            String regional = language + "_" + country;
            arguments.add(regional.matches("ZH_(CN|TW)|PT_(BR|PT)") ? regional : language);
        }
        if (!arguments.isEmpty()) {
            directives.add(new QueryDirective("inContext", arguments.toArray(new String[0])));
        }
        return directives;
    }

    /** The raw gid text of a storefront id. */
    public static String toIdString(AddressId id) {
        return id.id;
    }

    public static void saveAuthToken(String token, SessionStore store) {
        switch (store) {
            case DEFAULT:
            default:
                MatkitApplication.instance.preferences.edit().putString(PREF_AUTH_TOKEN, token).apply();
        }
    }

    /** True for the synthetic category that lists every product. */
    public static boolean isAllProductsCategory(String categoryId) {
        return "all".equalsIgnoreCase(categoryId);
    }

    /** A money amount such as "12.50" as a number; 0 when there is none. */
    public static double toDouble(String amount) {
        if (amount == null || amount.trim().isEmpty()) {
            return 0d;
        }
        return Double.parseDouble(amount.trim().replace(',', '.'));
    }

    /** Forgets the current checkout. */
    public static void clearCheckout() {
        MatkitApplication.instance.setCheckout(null);
    }

    /** The locale the app's resources are shown in. */
    public static Locale getLocale() {
        return MatkitApplication.instance.getResources().getConfiguration().getLocales().get(0);
    }

    /** The app's country as the storefront names it (two letters; a region such as 419 is none), else "". */
    public static String getCountry() {
        String country = getLocale().getCountry();
        return country.length() == 2 ? country.toUpperCase(Locale.ROOT) : "";
    }

    /** The locale of a backend language code: "tw" is Chinese (Taiwan), a regional "pt-BR" Portuguese (Brazil). */
    public static Locale toLocale(String code) {
        return Locale.forLanguageTag("tw".equals(code) ? "zh-TW" : code);
    }

    /** The app speaks the language: the start data and the storefront take it from the app's locale. */
    public static void applyLanguage(String code) {
        Locale locale = toLocale(code);
        Resources resources = MatkitApplication.instance.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale.getCountry().isEmpty() ? new Locale(locale.getLanguage(), getLocale().getCountry()) : locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // Checkouts are made for the country the catalog is now priced in.
        MatkitApplication.Cart cart = MatkitApplication.instance.getCart();
        if (cart != null && cart.data != null && !cart.data.equals(getCountry())) {
            cart.data = getCountry();
            clearCheckout();
        }
    }

    /** Products per page as configured for the store, else 20 (the storefront asks for a page size). */
    public static Integer getPageSize() {
        Integer size = CategoryRepository.getConfig(Realm.getDefaultInstance()).getPageSize();
        return size != null ? size : 20;
    }

    /** True when the store filters products through the storefront filter API ("filter.v.*" keys). */
    public static boolean isFilterApiEnabled() {
        return CategoryRepository.getConfig(Realm.getDefaultInstance()).isFilterApiEnabled();
    }

    /**
     * The screen class for a key. The theme's own screen wins unless common is true.
     */
    public static Class<? extends Activity> getActivityClass(String screen, boolean common) {
        if (!common && "main".equals(screen)) {
            return Theme5MainActivity.class;
        }
        switch (screen) {
            case "checkout":
                return CommonCheckoutActivity.class;
            case "basket":
                return CommonBasketActivity.class;
            case "productList":
                return CommonCategoryActivity.class;
            case "blog":
                return BlogArticleDetailActivity.class;
            case "url":
                return CommonShowcaseUrlActivity.class;
            case "showPhoto":
                return CustomizeProductDetailActivity.class;
            default:
                throw new IllegalArgumentException("No screen for " + screen);
        }
    }

    /** An intent for the screen; newTask when it is started from outside an activity. */
    public static Intent createIntent(String screen, boolean newTask) {
        Intent intent = new Intent(MatkitApplication.instance, getActivityClass(screen, false));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Opens the product list screen for a category (or for a title/query when there is none). */
    public static void openProductList(Context host, String listStyle, String categoryId, String title, String query,
                                       String sort, String listType) {
        Intent intent = new Intent(host, getActivityClass("productList", false));
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("title", title);
        intent.putExtra("query", query);
        intent.putExtra("sort", sort);
        host.startActivity(intent);
    }

    /** The app theme's accent colour. */
    public static int getAccentColor() {
        return ContextCompat.getColor(MatkitApplication.instance, R.color.base_accent);
    }

    /** Id of the string naming the font file for a weight (a FontWeight name). */
    public static int getFontResourceId(Context context, String weight) {
        switch (weight) {
            case "LIGHT":
                return R.string.font_light;
            case "MEDIUM":
                return R.string.font_medium;
            case "BOLD":
                return R.string.font_bold;
            default:
                return R.string.font_regular;
        }
    }

    /** True when one of the URL's path segments is name ("/products/x" has "products"). */
    public static boolean hasPathSegment(Uri uri, String name) {
        return uri != null && uri.getPathSegments().contains(name);
    }

    /** Opens a /blogs/&lt;blog&gt;[/&lt;article&gt;] link on the native blog screen. */
    public static void openBlog(Uri uri, Context context, boolean newTask) {
        Context host = context != null ? context : MatkitApplication.instance;
        Intent intent = new Intent(host, getActivityClass("blog", false));
        List<String> segments = uri.getPathSegments();
        int blogIndex = segments.indexOf("blogs");
        if (blogIndex < 0 || blogIndex + 1 >= segments.size()) {
            // A link that names no blog has nothing to show natively.
            return;
        }
        intent.putExtra("blogHandle", segments.get(blogIndex + 1));
        // A tag's page (/blogs/news/tagged/sale) shows the blog.
        if (blogIndex + 2 < segments.size() && !"tagged".equals(segments.get(blogIndex + 2))) {
            intent.putExtra("articleHandle", segments.get(blogIndex + 2));
        }
        intent.putExtra("url", uri.toString());
        if (newTask || !(host instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        host.startActivity(intent);
    }

    /** Handle of the store pick-up location the customer chose, "" when none. */
    public static String getPickUpHandle() {
        return MatkitApplication.instance.preferences.getString(PREF_PICK_UP_HANDLE, "");
    }

    /** Opens a link inside the app's web screen, then runs the follow-up (e.g. closing a dialog). */
    public static void openLink(Activity activity, Runnable then, String link) {
        activity.startActivity(new Intent(activity, getActivityClass("url", false)).putExtra("url", link));
        if (then != null) {
            then.run();
        }
    }

    /** Opens a web address outside the app (browser or store app). */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Ticks a checkout option for the next checkout. */
    public static void addSelectedOption(String option) {
        if (option != null) {
            MatkitApplication.instance.selectedOptions.add(option);
        }
    }

    /**
     * Adds quantity of a product variant to the basket and pushes the basket lines to the checkout.
     * The quick-add sheet passes null for the bundle and customisation extras, which this app does
     * not sell.
     */
    public static void addToCart(MatkitBaseActivity activity, Product product, String variantId, Object bundle,
                                 int quantity, List<VariantItem> selectedOptions, Object customisation,
                                 ResultCallback callback, String source) {
        if (variantId == null || quantity <= 0) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        MatkitApplication.instance.getCart().items.merge(variantId, quantity, Integer::sum);
        if (product != null) {
            // The basket names the line by its product, whichever variant was chosen.
            CartItem line = new CartItem();
            line.id = line.variantId = variantId;
            line.title = product.title;
            Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(line));
        }
        android.util.Log.i("AppUtils", source + ": added " + quantity + " x " + variantId
                + (product == null ? "" : " (" + product.title + ")") + " options " + selectedOptions);
        CheckoutApi.updateLineItems(callback);
    }
}
