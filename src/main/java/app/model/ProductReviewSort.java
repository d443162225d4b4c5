package app.model;

/** A sort order the review service offers; value is what the service names it by. */
public class ProductReviewSort {
    public final String value;

    public ProductReviewSort(String value) {
        this.value = value;
    }
}
