package data;

/**
 * An entry of a product list: which product it shows and what kind of entry it is.
 */
public class ListItem {
    public String id;
    public String productId;
    /** "PRODUCT" for a product entry. */
    public String type;
}
