// Stand-in for the swagger-generated REST client: body of the customer-info call.
package io.swagger.client.model;

/** Contact data of a customer sent to the backend. */
public class CustomerInfoRequestDto {
    private final String email;
    private final String firstName;
    private final String lastName;

    public CustomerInfoRequestDto(String email, String firstName, String lastName) {
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
    }
}
