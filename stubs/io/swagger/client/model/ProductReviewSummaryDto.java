// Stand-in for the swagger-generated REST client: answer of the review-summary call.
package io.swagger.client.model;

/** Average rating and number of reviews of a product. */
public class ProductReviewSummaryDto {
    private Double averageRating;
    private Integer reviewCount;

    public Double getAverageRating() {
        return averageRating;
    }

    public Integer getReviewCount() {
        return reviewCount;
    }
}
