package model;

/**
 * Which products an automatic collection shows: collection, sort order and how many.
 */
public class ProductFilter {
    public Category collection;
    /** The storefront product sort key, or null for the collection's own order. */
    public Object sortKey;
    public Boolean reverse;
    public Integer limit;
}
