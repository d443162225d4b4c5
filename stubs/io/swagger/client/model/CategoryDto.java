// Stand-in for the swagger-generated REST client: a category as the backend configures it.
package io.swagger.client.model;

/** The backend's settings for one storefront collection shown as a category. */
public class CategoryDto {
    private String id;
    private String shopifyCollectionId;
    private String name;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getShopifyCollectionId() {
        return shopifyCollectionId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
