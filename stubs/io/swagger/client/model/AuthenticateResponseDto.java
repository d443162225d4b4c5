// Stand-in for the swagger-generated REST client: answer of the backend's /authenticate call.
package io.swagger.client.model;

/** The backend token for this installation. */
public class AuthenticateResponseDto {
    private String token;

    public String getToken() {
        return token;
    }
}
