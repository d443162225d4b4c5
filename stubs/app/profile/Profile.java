// Stand-in for the push backend's SDK.
package app.profile;

/** Who a push token belongs to. */
public class Profile {
    private final String externalId;
    private final String email;
    private final String phoneNumber;

    public Profile(String externalId, String email, String phoneNumber) {
        this.externalId = externalId;
        this.email = email;
        this.phoneNumber = phoneNumber;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
