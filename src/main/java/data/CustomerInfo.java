package data;

/**
 * Contact data a customer enters for a checkout.
 */
public class CustomerInfo {
    private final String email;
    private final String firstName;
    private final String lastName;

    public CustomerInfo(String email, String firstName, String lastName) {
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
