/*
 * Stored customer record with id, email and access token.
 */
package model;

/** The logged-in customer. */
public class Customer {
    public String id;
    public String email;
    public String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
