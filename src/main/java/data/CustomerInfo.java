package data;

/** Contact data a customer enters for a checkout. */
public class CustomerInfo {
    public final String email;

    public CustomerInfo(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
