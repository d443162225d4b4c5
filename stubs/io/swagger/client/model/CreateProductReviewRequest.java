// Stand-in for the swagger-generated REST client: body of the create-review call.
package io.swagger.client.model;

/** A review a customer writes for a product. */
public class CreateProductReviewRequest {
    private final String productId;
    private final Integer rating;
    private final String title;
    private final String body;
    private final String authorName;
    private final String authorEmail;

    public CreateProductReviewRequest(String productId, Integer rating, String title, String body,
                                      String authorName, String authorEmail) {
        this.productId = productId;
        this.rating = rating;
        this.title = title;
        this.body = body;
        this.authorName = authorName;
        this.authorEmail = authorEmail;
    }
}
