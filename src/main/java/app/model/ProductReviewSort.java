package app.model;

/** A sort order the review service offers, e.g. */
public class ProductReviewSort {
    public final String value;

    public ProductReviewSort(String value) {
        this.value = value;
    }
}
