// Stand-in for the swagger-generated REST client: body of the backend's /authenticate call.
package io.swagger.client.model;

/** Identifies this installation to the backend. */
public class AuthenticateDto {
    private final String deviceId;
    private final String pushToken;

    public AuthenticateDto(String deviceId, String pushToken) {
        this.deviceId = deviceId;
        this.pushToken = pushToken;
    }
}
