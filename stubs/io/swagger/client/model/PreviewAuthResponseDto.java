// Stand-in for the swagger-generated REST client: answer of the backend's preview authentication.
package io.swagger.client.model;

/** Credentials and look of a shop opened for preview. */
public class PreviewAuthResponseDto {
    private Long shopId;
    private String imageUrl;
    private String accessToken;
    private String themeType;
    private String shopDomain;
    private String storefrontToken;

    public Long getShopId() {
        return shopId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getThemeType() {
        return themeType;
    }

    public String getShopDomain() {
        return shopDomain;
    }

    public String getStorefrontToken() {
        return storefrontToken;
    }
}
