package model;

/** The rating of a product over all its reviews. */
public class ReviewSummary {
    public float averageRating;
    public int reviewCount;
}
