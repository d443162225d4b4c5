package app.model;

/** A line of the basket. */
public class CartItem {
    public String id;
    public String variantId;
    public String title;
    public int quantity;
}
