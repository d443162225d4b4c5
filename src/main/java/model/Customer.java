package model;

/**
 * The logged-in customer.
 */
public class Customer {
    public String id;
    public String email;
    /** Storefront customer access token. */
    public String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
