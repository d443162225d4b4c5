package data;

/** Contact data a customer enters for a checkout. */
public class CustomerInfo {
    public final String email;
    public final String firstName;
    public final String lastName;

    public CustomerInfo(String email, String firstName, String lastName) {
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }
}
