package app.model;

/**
 * A line of the basket: which variant and how many.
 */
public class CartItem {
    /** The storefront cart line id. */
    public String id;
    public String variantId;
    public String productId;
    public String title;
    public int quantity;
}
