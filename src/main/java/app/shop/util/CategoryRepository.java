/*
 * Reads and writes the app's Realm store through the default instance. Each save goes through
 * saveAll, one transaction of copyToRealmOrUpdate calls, and passes its true or false outcome to
 * the callback at once on the calling thread. The getters return the first or all stored objects
 * of a type; some create an unsaved default when none is stored, and several only forward to
 * another getter.
 */
package app.shop.util;

import android.text.TextUtils;

import app.model.CartItem;
import app.shop.callbacks.ResultCallback;

import common.PageSaveCallback;

import model.Article;

import io.realm.Realm;
import io.swagger.client.model.InitialDataConfigDto;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;

import model.Category;
import model.Customer;
import model.Page;
import model.Settings;
import model.Shop;
import model.Showcase;
import shared.CompletionCallback;

/** The store data kept on the device; writes run at once and then report to their callback. */
public final class CategoryRepository {
    /**
     * The callback gets only the success flag, with no arguments.
     */
    public static void saveProducts(List products, ResultCallback callback) {
        callback.onResult(saveAll(products));
    }

    /** Both callers hand over the whole list of collections, which takes the place of the one stored before. */
    public static void saveCategories(List categories, ResultCallback callback) {
        // The delete commits in its own transaction before the save, so if saveAll then fails, no
        // collections are left stored.
        Realm.getDefaultInstance().executeTransaction(r -> r.delete(Category.class));
        callback.onResult(saveAll(categories));
    }

    public static void saveArticles(List articles, ResultCallback callback) {
        callback.onResult(saveAll(articles));
    }

    public static void saveCollections(List items, CompletionCallback callback) {
        callback.onComplete(saveAll(items));
    }

    public static void savePage(Page page, PageSaveCallback callback) {
        callback.onResult(saveAll(java.util.Collections.singletonList(page)));
    }

    /**
     * Reports the flag together with the same list it was given.
     */
    public static void loadItems(List<CartItem> items, ResultCallback callback) {
        boolean saved = saveAll(items);
        callback.onResult(saved, items);
    }

    /**
     * Unlike saveCategories, this keeps the collections already stored and ignores the outcome.
     */
    public static void storeCategories(List categories) {
        saveAll(categories);
    }

    /**
     * All objects go in one transaction; any RuntimeException makes executeTransaction cancel it,
     * so none of the list is written and false is returned. An empty list gives true.
     */
    private static boolean saveAll(List objects) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> {
                for (Object object : objects) {
                    r.copyToRealmOrUpdate(object);
                }
            });
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static Customer getCustomer(Realm realm) {
        return realm.where(Customer.class).findFirst();
    }

    public static Shop getShop(Realm realm) {
        return realm.where(Shop.class).findFirst();
    }

    public static Shop findShop(Realm realm) {
        return getShop(realm);
    }

    public static Shop getShopConfig(Realm realm) {
        return getShop(realm);
    }

    public static List<Category> getCategories(Realm realm) {
        return realm.where(Category.class).findAll();
    }

    /**
     * A null or empty key gives null. Otherwise id, collectionId and handle are tried in that
     * order and the first match wins, so a key that is no id but equals a handle is still found.
     */
    public static Category findCategory(Realm realm, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        for (String field : new String[]{"id", "collectionId", "handle"}) {
            Category category = realm.where(Category.class).equalTo(field, key).findFirst();
            if (category != null) {
                return category;
            }
        }
        return null;
    }

    public static Category findCategory(String key) {
        return findCategory(Realm.getDefaultInstance(), key);
    }

    public static Category getCategory(Realm realm, String key) {
        return findCategory(realm, key);
    }

    /**
     * Only the id field is searched; the entry pairs the id with the category, or with null when
     * none matches.
     */
    public static Map.Entry<String, Category> findById(Realm realm, String id) {
        return new AbstractMap.SimpleImmutableEntry<>(id, realm.where(Category.class).equalTo("id", id).findFirst());
    }

    public static List<Article> getBlogArticles(Realm realm) {
        return realm.where(Article.class).findAll();
    }

    /**
     * Never null: a missing showcase comes back as a new, unsaved object carrying the asked id.
     */
    public static Showcase findShowcase(Realm realm, String id) {
        Showcase showcase = realm.where(Showcase.class).equalTo("id", id).findFirst();
        if (showcase == null) {
            showcase = new Showcase();
            showcase.id = id;
        }
        return showcase;
    }

    /**
     * A missing settings row comes back as a new, unsaved object, which the setters below then
     * save.
     */
    public static Settings getSettings(Realm realm) {
        Settings settings = realm.where(Settings.class).findFirst();
        return settings != null ? settings : new Settings();
    }

    public static void setLanguage(String language) {
        Realm realm = Realm.getDefaultInstance();
        Settings settings = getSettings(realm);
        settings.language = language;
        // the content language is taken over only on the first start, so a later change shows
        if (settings.languageCode == null) {
            settings.languageCode = language;
        }
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(settings));
    }

    /**
     * Each setter reads, changes and saves the whole settings object in its own transaction.
     */
    public static void setLanguageChanged(boolean changed) {
        Realm realm = Realm.getDefaultInstance();
        Settings settings = getSettings(realm);
        settings.languageChanged = changed;
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(settings));
    }

    /**
     * Never null: without a stored config an empty, unsaved one is returned.
     */
    public static InitialDataConfigDto getConfig(Realm realm) {
        InitialDataConfigDto config = realm.where(InitialDataConfigDto.class).findFirst();
        return config != null ? config : new InitialDataConfigDto();
    }

    public static InitialDataConfigDto get(Realm realm) {
        return getConfig(realm);
    }

    /**
     * The old config and every old showcase are deleted before the copies, so showcases the new
     * config no longer lists do not remain; the config's showcases are copied one by one after it.
     */
    public static void saveConfig(Realm realm, InitialDataConfigDto config) {
        realm.executeTransaction(r -> {
            r.delete(InitialDataConfigDto.class);
            r.delete(Showcase.class);
            r.copyToRealmOrUpdate(config);
            config.getShowcases().forEach(r::copyToRealmOrUpdate);
        });
    }
}
