package model;

/**
 * The store the app sells for: its web address and storefront access.
 */
public class Shop {
    public String id;
    /** Web shop address, e.g. "https://shop.example.com". */
    public String shopUrl;
    /** Storefront domain, e.g. "shop.myshopify.com". */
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
