/*
 * Stored record of the store: its identity, urls and storefront access token, read through three
 * getters.
 */
package model;

/** The store the app sells for. */
public class Shop {
    public String id;
    public String name;
    public String shopUrl;
    public String domain;
    public String storefrontAccessToken;

    public String getShopUrl() {
        return shopUrl;
    }

    public String getDomain() {
        return domain;
    }

    public String getStorefrontAccessToken() {
        return storefrontAccessToken;
    }
}
