package data;

/** An entry of a product list. */
public class ListItem {
    public String id;
    public String productId;
    public String type;
}
